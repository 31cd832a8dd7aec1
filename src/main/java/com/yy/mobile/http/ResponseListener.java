/*
 * Receives a successful answer; RequestManager passes the response body as a String.
 */
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
