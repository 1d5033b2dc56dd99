package com.draremex.sifaapplication.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.net.ConnectivityManager;

import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.common.AudioPlayService;
import com.draremex.sifaapplication.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the video and download tests. */
final class VideoFlow {
    private VideoFlow() {}

    /** Backend up, Wi-Fi on, AudioPlayService bindable, a new user signed in. */
    static SPUtils setUp() {
        TestSupport.setUp();
        TestSupport.network(ConnectivityManager.TYPE_WIFI);
        // Binding AudioPlayService hands over its binder, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayService.class),
                Robolectric.setupService(AudioPlayService.class).onBind(null));
        return TestSupport.signIn();
    }
}
