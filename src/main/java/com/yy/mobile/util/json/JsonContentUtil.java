package com.yy.mobile.util.json;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonContentUtil {

    /**
     * One JSON member per bundle key; values are wrapped as JSONObject.wrap does.
     */
    public static String toJsonString(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // A null value, from the bundle or from wrap, removes the key, so that key does
                // not appear in the JSON.
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                // a key JSONObject cannot hold is left out
            }
        }
        return json.toString();
    }
}
