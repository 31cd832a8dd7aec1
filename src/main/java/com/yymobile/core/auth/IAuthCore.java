package com.yymobile.core.auth;

/**
 * The sign-in service.
 */
public interface IAuthCore {
    /**
     * A token that lets a web page act for the signed-in user; null when nobody is signed in.
     */
    String getWebToken();
}
