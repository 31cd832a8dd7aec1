package com.yymobile.core;

/**
 * Which server environment the app's URLs point at.
 */
public enum EnvUriSetting {
    /**
     * UriProvider gives Dev and Test their own hosts; every other value gets Product's.
     */
    Dev, Product, Test
}
