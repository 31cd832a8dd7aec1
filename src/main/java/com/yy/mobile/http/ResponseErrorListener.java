/*
 * Receives a failed request's RequestError; RequestManager calls it on the main thread.
 */
package com.yy.mobile.http;

public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
