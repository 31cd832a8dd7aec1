package com.yymobile.core.webview;

/**
 * The stored values of the UDB (sign-in product) and Hiido (statistics) environment settings.
 */
public class BaseEnvContants {
    /**
     * UDB values start at 0 and Hiido values start at 1.
     */
    public static final int UDB_SETTING_MEIPAI = 0;
    public static final int UDB_SETTING_VIVO = 1;
    public static final int UDB_SETTING_OPPO = 2;

    /**
     * Match Env's Hiido values: Product 1, Test 2.
     */
    public static final int HIIDO_SETTING_PRODUCT = 1;
    public static final int HIIDO_SETTING_TEST = 2;
}
