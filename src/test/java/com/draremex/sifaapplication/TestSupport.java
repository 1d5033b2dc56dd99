package com.draremex.sifaapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.server.BackendServer;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.url.URL;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.VideoUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared test setup: one backend per JVM, the app pointed at it, static state reset per test. */
public final class TestSupport {
    private static BackendServer server;

    private TestSupport() {}

    /** Call from @Before: starts the backend once, points URL at it and drops state that outlives a test. */
    public static BackendServer setUp() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        URL.URL_HOST = server.baseUrl();
        URL.NEW_URL_HOST = server.baseUrl();
        VideoUtils.ENCODE_VIDEO_URL = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        setStatic(SiFaApplication.class, "orm", null);
        SyncService.SYNC_MANAGER = null;
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(AvoidDoubleClickUtil.class, "lastClickTime", 0L);
        RequestService.setBaseUrlAcrodintCount(-1);
        return server;
    }

    public static BackendServer server() {
        return server;
    }

    /** Idles the main looper until done says so, for at most 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
