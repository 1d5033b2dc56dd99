package com.draremex.sifaapplication.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.url.ApiService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** Shared steps of the Me tests: a new user signed in through the backend's SMS login, and the home tabs. */
final class MeFlow {
    private static int users;

    private MeFlow() {}

    /** What the direction picker and the quick login leave behind. */
    static SPUtils signIn() {
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setCategoryId(100407);
        String mobile = String.format("1380%07d", (System.nanoTime() / 1000 + ++users) % 10_000_000);
        ApiService api = RequestService.createApiService();
        Map<?, ?> reply = (Map<?, ?>) api.getSmS(mobile, 1).toBlocking().first();
        String key = (String) ((Map<?, ?>) reply.get("data")).get("key");
        UserInfo.DataEntity user = api.getUserInfo(mobile, key, TestSupport.server().lastSmsCode(mobile)).toBlocking().first().getData();
        sp.setUser(user);
        sp.setSK(user.getSk());
        sp.setUid(user.getUid());
        return sp;
    }

    /** The 5 tomatoes LiveEvaluateActivity records for rating a live, on the given day (yyyy-MM-dd). */
    static Tomato liveTomato(SPUtils sp, String day) {
        Tomato tomato = new Tomato();
        tomato.setTid(sp.getUid() + "_" + System.nanoTime());
        tomato.setCustomerId(sp.getUid());
        tomato.setType(1);
        tomato.setSubType(1);
        tomato.setContent("5");
        tomato.setTomatoType(4);
        tomato.setTmonth(day.substring(0, 7));
        tomato.setTday(day);
        return tomato;
    }

    /** Home with the given tab (0 题库, 2 我) showing. */
    static HomeActivity home(int tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabHost.setCurrentTab(tab);
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Class name of the screen that from started last, or null. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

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
}
