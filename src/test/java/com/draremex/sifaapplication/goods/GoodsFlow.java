package com.draremex.sifaapplication.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.ApiService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** Steps shared by the goods tests: a new signed-in user on direction 100407/100423, screens and views. */
final class GoodsFlow {
    private static int users;

    private GoodsFlow() {}

    static SPUtils signIn() {
        TestSupport.setUp();
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setCategoryId(100407);
        sp.setCategoryChildId(100423);
        sp.setDirectionId(645);
        String mobile = String.format("1372%07d", (System.nanoTime() / 1000 + ++users) % 10_000_000);
        ApiService api = RequestService.createApiService();
        Map<?, ?> reply = (Map<?, ?>) api.getSmS(mobile, 1).toBlocking().first();
        String key = (String) ((Map<?, ?>) reply.get("data")).get("key");
        UserInfo.DataEntity user = api.getUserInfo(mobile, key, TestSupport.server().lastSmsCode(mobile)).toBlocking().first().getData();
        sp.setUser(user);
        sp.setSK(user.getSk());
        sp.setUid(user.getUid());
        return sp;
    }

    /** Builds the screen that from started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root that is a TextView showing text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a list out so that its rows exist as views. */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
    }
}
