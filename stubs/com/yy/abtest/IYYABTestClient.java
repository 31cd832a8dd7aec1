// Stand-in for the A/B-test SDK's client.
package com.yy.abtest;

import android.content.Context;

public interface IYYABTestClient {
    void init(Context context, String appKey, String appId);
}
