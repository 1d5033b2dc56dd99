// Stands in for the GrowingIO analytics entry point (com.growingio.android.sdk.collection): starts nothing, sends nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {
    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return new GrowingIO();
    }

    public GrowingIO setChannel(String channel) {
        return this;
    }
}
