/*
 * Typed getters and setters for each setting sit on top of protected primitive helpers, and every
 * write uses apply. setUriSetting is the only setter with a side effect: it re-initialises
 * UriProvider from the value it reads back.
 */
package com.yymobile.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.SharedPreferencesUtils;
import com.yymobile.core.webview.BaseEnvContants;

/**
 * The environment settings, each kept under its own key in one preferences file. The file is looked
 * up on every call, so a restarted app reads what was last written. Enums are stored by name; a
 * missing or unknown name gives the getter's default.
 */
public class BaseEnv {
    /**
     * Renaming the file would leave every stored setting unread and return all defaults.
     */
    private static final String PREF_NAME = "EnvSetting";

    public enum SvcSetting {
        Dev, Product, Test
    }

    public enum SvcFlavorSetting {
        YY, VIVO, HEYTAP
    }

    public enum TurnTableSetting {
        Dev, Product, Test
    }

    /**
     * Product when nothing is stored.
     */
    public EnvUriSetting getUriSetting() { return getEnum("URI_SETTING", EnvUriSetting.Product); }

    /**
     * Also points UriProvider's URLs at the stored environment.
     */
    public void setUriSetting(EnvUriSetting setting) {
        putEnum("URI_SETTING", setting);
        // The value is read back instead of the argument being used. A null setting removes the
        // key, so UriProvider is then initialised with Product.
        UriProvider.init(getUriSetting());
    }

    public SvcSetting getSvcSetting() { return getEnum("SVC_SETTING", SvcSetting.Product); }
    public SvcFlavorSetting getSvcFlavor() { return getEnum("SVC_FLAVOR_SETTING", SvcFlavorSetting.YY); }

    /**
     * The two values go in two separate apply calls, so between them one can be newer than the
     * other.
     */
    public void setSvcSetting(SvcSetting setting, SvcFlavorSetting flavor) {
        putEnum("SVC_SETTING", setting);
        putEnum("SVC_FLAVOR_SETTING", flavor);
    }

    public TurnTableSetting getTurnTableSetting() { return getEnum("TURNTABLE_SETTING", TurnTableSetting.Product); }
    public void setTurnTableSetting(TurnTableSetting setting) { putEnum("TURNTABLE_SETTING", setting); }

    public int getUdbSetting() { return getInt("UDB_SETTING", BaseEnvContants.UDB_SETTING_MEIPAI); }
    public void setUDBSetting(int setting) { putInt("UDB_SETTING", setting); }

    /**
     * True only when the stored value equals HIIDO_SETTING_TEST; an unset key compares the product
     * constant and gives false.
     */
    public boolean isHiidoTest() { return getInt("HIIDO_SETTING", BaseEnvContants.HIIDO_SETTING_PRODUCT) == BaseEnvContants.HIIDO_SETTING_TEST; }
    public void setHiidoEnv(int setting) { putInt("HIIDO_SETTING", setting); }

    private SharedPreferences pref() {
        return SharedPreferencesUtils.getSharedPreferences(BasicConfig.getInstance().getAppContext(),
                PREF_NAME, Context.MODE_PRIVATE);
    }

    protected int getInt(String key) {
        // 0 when the key is absent.
        return getInt(key, 0);
    }

    protected int getInt(String key, int defValue) {
        return pref().getInt(key, defValue);
    }

    protected void putInt(String key, int value) {
        pref().edit().putInt(key, value).apply();
    }

    protected boolean getBoolean(String key) {
        return pref().getBoolean(key, false);
    }

    protected void putBoolean(String key, boolean value) {
        pref().edit().putBoolean(key, value).apply();
    }

    protected String getString(String key) {
        return pref().getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    protected void putString(String key, String value) {
        pref().edit().putString(key, value).apply();
    }

    /**
     * Kept as the double's bits, so it reads back exactly.
     */
    protected double getDouble(String key) {
        // An unset key reads as 0.0. NaN and infinities also round-trip through their bits.
        return Double.longBitsToDouble(pref().getLong(key, Double.doubleToLongBits(0d)));
    }

    protected void putDouble(String key, double value) {
        pref().edit().putLong(key, Double.doubleToLongBits(value)).apply();
    }

    /**
     * Walks defValue's enum constants and matches by name. A stored "Staging" under SVC_SETTING
     * gives Product, and a null string matches nothing. defValue must not be null, since its class
     * picks the enum.
     */
    protected <E extends Enum<E>> E getEnum(String key, E defValue) {
        String name = getString(key);
        // getDeclaringClass, not getClass, still finds the enum when a constant has its own body.
        for (E e : defValue.getDeclaringClass().getEnumConstants()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return defValue;
    }

    protected void putEnum(String key, Enum<?> value) {
        // A null value becomes a null string, which removes the key.
        putString(key, value == null ? null : value.name());
    }
}
