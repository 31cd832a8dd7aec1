/*
 * Collects query parameters and appends them to a url for RequestManager.
 */
package com.yy.mobile.http;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's query parameters.
 */
public class RequestParam {
    /**
     * Keeps insertion order: put("b", ..) then put("a", ..) gives ?b=..&a=... Putting a key again
     * replaces its value but keeps its place.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    String appendTo(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
