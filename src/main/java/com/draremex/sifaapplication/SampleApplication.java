/*
 * Starts the app through Tinker's loader and names SiFaApplication as the delegate that receives
 * the real application lifecycle callbacks.
 */
package com.draremex.sifaapplication;

import com.tencent.tinker.loader.app.TinkerApplication;

public class SampleApplication extends TinkerApplication {
    public SampleApplication() {
        super(7
                , "com.draremex.sifaapplication.SiFaApplication"
                , "com.tencent.tinker.loader.TinkerLoader"
                , false);
    }
}
