package com.yy.mobile.hiido;

/**
 * The statistics service's app key and its test server, both placeholders.
 */
public class HiidoStatisticInfo {
    public static final String STATISTIC_HIIDO_TEST_SERVER = "https://hiido-test.example";

    /**
     * Private, so callers read it only through getHiidoAppKey.
     */
    private static final String HIIDO_APP_KEY = "example-hiido-app-key";

    public static String getHiidoAppKey() {
        return HIIDO_APP_KEY;
    }
}
