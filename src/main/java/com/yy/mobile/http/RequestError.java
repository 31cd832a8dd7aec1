/*
 * Checked failure of a request. RequestManager stores the full url as the message and the
 * IOException as the cause.
 */
package com.yy.mobile.http;

public class RequestError extends Exception {
    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
