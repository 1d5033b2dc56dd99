package com.draremex.sifaapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.db.DBController;
import com.draremex.sifaapplication.server.BackendServer;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.url.ApiService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.url.URL;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.VideoUtils;
import com.draremex.sifaapplication.widget.NewGiftDialog;
import com.gensee.download.VodDownLoader;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Shared test setup and steps: one backend per JVM, the app pointed at it, static state reset per test. */
public final class TestSupport {
    private static BackendServer server;
    private static int users;

    private TestSupport() {}

    /** Runs each test where it is just past noon now (12:00:30 to 12:01:30), so that the seed's lives at 10:00–12:00 and
     *  20:00 today are over and ahead and the day does not turn: the default zone moves by whole minutes (a zone id with
     *  seconds would silently fall back to GMT). */
    public static final class Noon extends ExternalResource {
        private TimeZone zone;

        @Override
        protected void before() {
            zone = TimeZone.getDefault();
            at(12 * 60 + 1);
        }

        /** Moves local time to the given minute of the day, give or take 30 s. */
        public void at(int minuteOfDay) {
            long minutes = Math.round((minuteOfDay * 60 - System.currentTimeMillis() / 1000 % (24 * 3600)) / 60.0);
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) minutes * 60)));
        }

        @Override
        protected void after() {
            TimeZone.setDefault(zone);
        }
    }

    /** Call from @Before: starts the backend once, points URL at it and drops state that outlives a test. */
    public static BackendServer setUp() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        URL.URL_HOST = server.baseUrl();
        URL.NEW_URL_HOST = server.baseUrl();
        VideoUtils.ENCODE_VIDEO_URL = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        setStatic(SiFaApplication.class, "orm", null);
        // screens of an earlier test still hold the shared question list; DayExamActivity refills it in place
        Constants.EXAM_DATA = new ArrayList<>();
        SyncService.SYNC_MANAGER = null;
        DownloadService.DOWNLOAD_MANAGER = null;
        DBController.instance = null;
        setStatic(LiveDownloadCallbackManager.class, "instance", null);
        setStatic(VodDownLoader.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife's click debounce is re-enabled by a runnable that an earlier test's looper may have dropped.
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

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The private field name declared by owner's class. */
    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static SPUtils sp() {
        return SPUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** What a tap on direction 645 in the picker leaves behind. */
    public static SPUtils direction() {
        SPUtils sp = sp();
        sp.setCategoryId(100407);
        sp.setCategoryChildId(100423);
        sp.setDirectionId(645);
        sp.setDirectionTreeJson("[{\"subjectId\":1001,\"subjectShortName\":\"民法\"},{\"subjectId\":1002,\"subjectShortName\":\"刑法\"}]");
        return sp;
    }

    public static String newMobile() {
        return String.format("1390%07d", (System.nanoTime() / 1000 + ++users) % 10_000_000);
    }

    /** An SMS code for mobile, as SendSMSDialog asks for it: its key, the code is read from the backend. */
    public static String smsKey(String mobile, int type) {
        Map<?, ?> reply = (Map<?, ?>) RequestService.createApiService().getSmS(mobile, type).toBlocking().first();
        return (String) ((Map<?, ?>) reply.get("data")).get("key");
    }

    /** A new user on direction 645 signed in by SMS (login type 1), stored as the login screens store it. */
    public static SPUtils signIn() {
        SPUtils sp = direction();
        String mobile = newMobile();
        ApiService api = RequestService.createApiService();
        UserInfo.DataEntity user = api.getLoginBySms(mobile, smsKey(mobile, 1), server.lastSmsCode(mobile)).toBlocking().first().getData();
        sp.setUser(user);
        sp.setSK(user.getSk());
        sp.setUid(user.getUid());
        sp.setLoginType(1);
        return sp;
    }

    /** The backend's tomato events of the signed-in user. */
    public static List<JsonObject> tomatoEvents() {
        long uid = sp().getUid();
        return server.tomatoEvents().stream().filter(event -> event.get("uid").getAsLong() == uid).collect(Collectors.toList());
    }

    /** Makes Wi-Fi or mobile data the active connection. */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifi = type == ConnectivityManager.TYPE_WIFI;
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                wifi ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true, false);
        shadowOf(cm).setNetworkInfo(type, info);
        shadowOf(cm).setNetworkInfo(off.getType(), off);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Builds the screen that from started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that from started last, built. */
    public static <T extends Activity> T next(Activity from) {
        return TestSupport.<T>open(from).get();
    }

    /** The direction picker's tiles, once they hold their directions. */
    public static RecyclerView directionTiles(Activity picker) {
        RecyclerView tiles = picker.findViewById(R.id.rv_select_exam_direction);
        idleUntil(() -> tiles.getChildCount() > 0 && tiles.getChildAt(0).getTag() != null);
        return tiles;
    }

    /** Home with the given tab (0 题库, 1 学习, 2 我) showing. */
    public static HomeActivity home(int tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        greeted();
        shadowOf(Looper.getMainLooper()).idle();
        tab(home, tab);
        return home;
    }

    /** Home's exam tab greets a signed-in new user with the gift; once it is up, it can't land on top of a later dialog. */
    public static void greeted() {
        SPUtils sp = sp();
        if (sp.getUid() != 0 && !sp.isCancleGift(sp.getUid())) idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NewGiftDialog);
    }

    /** Robolectric's TabHost keeps no tab views, so a tap on a tab is its selection. */
    public static void tab(HomeActivity home, int index) {
        home.tabHost.setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view, refused when it is not on screen (gone, invisible or inside a hidden parent). */
    public static <T extends View> T shown(T view) {
        assertTrue("not shown: " + view, view.isShown());
        return view;
    }

    /** A tap on a view on screen. */
    public static void click(View view) {
        assertTrue(shown(view).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays a list out so that its rows exist as views. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
    }
}
