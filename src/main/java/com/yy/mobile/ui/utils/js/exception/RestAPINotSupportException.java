/*
 * A checked exception whose message names the uri that had no route.
 */
package com.yy.mobile.ui.utils.js.exception;

public class RestAPINotSupportException extends Exception {
    public RestAPINotSupportException(String uri) {
        super("no route for " + uri);
    }
}
