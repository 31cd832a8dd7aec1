// Stand-in for the plug-in framework: an action is started as a plain intent.
package com.yy.android.small;

import android.content.Context;
import android.content.Intent;

public class Small {
    public static void startAction(Intent intent, Context context) {
        context.startActivity(intent);
    }
}
