package com.yymobile.core;

/**
 * Posted on the bus when the settings screen closes: each field is the chosen setting's name, or
 * null when none was chosen.
 */
public class EnvSettingModel {
    /**
     * Public and mutable; any reader should expect any field to be null.
     */
    public String uriSetting;
    public String svcSetting;
    public String trunTableSetting;
    public String webSetting;
}
