// Stands in for Tencent Bugly crash reporting (com.tencent.bugly.Bugly): reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
    }
}
