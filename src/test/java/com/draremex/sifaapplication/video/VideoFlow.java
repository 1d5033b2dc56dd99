package com.draremex.sifaapplication.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.common.AudioPlayService;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.db.DBController;
import com.draremex.sifaapplication.url.ApiService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.JsonObject;
import com.gensee.download.VodDownLoader;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Shared steps of the video, download and live tests. */
final class VideoFlow {
    private static int users;

    private VideoFlow() {}

    /** Backend up, the download and sync singletons of an earlier test dropped, Wi-Fi on, a new user signed in. */
    static SPUtils setUp() {
        TestSupport.setUp();
        DownloadService.DOWNLOAD_MANAGER = null;
        DBController.instance = null;
        SyncService.SYNC_MANAGER = null;
        clear(LiveDownloadCallbackManager.class, "instance");
        clear(VodDownLoader.class, "instance");
        // ButterKnife's click debounce is re-enabled by a runnable that an earlier test's looper may have dropped.
        set(DebouncingOnClickListener.class, "enabled", true);
        network(ConnectivityManager.TYPE_WIFI);
        // Binding AudioPlayService hands over its binder, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayService.class),
                Robolectric.setupService(AudioPlayService.class).onBind(null));
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setCategoryId(100407);
        sp.setCategoryChildId(100423);
        String mobile = String.format("1371%07d", (System.nanoTime() / 1000 + ++users) % 10_000_000);
        ApiService api = RequestService.createApiService();
        Map<?, ?> reply = (Map<?, ?>) api.getSmS(mobile, 1).toBlocking().first();
        String key = (String) ((Map<?, ?>) reply.get("data")).get("key");
        UserInfo.DataEntity user = api.getUserInfo(mobile, key, TestSupport.server().lastSmsCode(mobile)).toBlocking().first().getData();
        sp.setUser(user);
        sp.setSK(user.getSk());
        sp.setUid(user.getUid());
        return sp;
    }

    /** Makes Wi-Fi or mobile data the active connection. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(type == ConnectivityManager.TYPE_WIFI ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, type == ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(type == ConnectivityManager.TYPE_MOBILE ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, type == ConnectivityManager.TYPE_MOBILE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(type == ConnectivityManager.TYPE_WIFI ? wifi : mobile);
    }

    /** Opens the screen that from started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend's tomato events of the signed-in user. */
    static List<JsonObject> tomatoEvents() {
        long uid = SPUtils.getInstance(RuntimeEnvironment.getApplication()).getUid();
        return TestSupport.server().tomatoEvents().stream().filter(event -> event.get("uid").getAsLong() == uid).collect(Collectors.toList());
    }

    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> type, String name) {
        set(type, name, null);
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
