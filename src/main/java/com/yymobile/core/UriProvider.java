package com.yymobile.core;

import com.yy.mobile.config.BasicConfig;

/**
 * The server URLs, which follow Env's URI setting. The hosts are placeholders; a run or a test may
 * assign the fields directly, e.g. to a loopback server.
 */
public class UriProvider {
    public static String REDIRECT_ROUTE_URL;
    public static String YY_COMMAND_URL;

    static {
        // Runs on first use of the class. Before the app context exists, Env is not read and
        // Product is used.
        init(BasicConfig.getInstance().getAppContext() != null
                ? Env.instance().getUriSetting() : EnvUriSetting.Product);
    }

    /**
     * Points every URL at the host of the given environment; null counts as Product.
     */
    public static void init(EnvUriSetting setting) {
        // Any value other than Dev or Test, null included, gets the Product host.
        String host = setting == EnvUriSetting.Dev ? "https://api-dev.example"
                : setting == EnvUriSetting.Test ? "https://api-test.example" : "https://api.example";
        // Calling init again overwrites URLs that a test assigned directly.
        REDIRECT_ROUTE_URL = host + "/entrance/redirect";
        YY_COMMAND_URL = host + "/yycommand/info";
    }
}
