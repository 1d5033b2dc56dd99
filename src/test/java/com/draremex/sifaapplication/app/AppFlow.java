package com.draremex.sifaapplication.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.ApiService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Steps shared by the app-area tests: direction, a signed-in user, opening started screens, reading views. */
final class AppFlow {
    private static int users;

    private AppFlow() {}

    static SPUtils sp() {
        return SPUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** What a tap on direction 645 in the picker leaves behind. */
    static SPUtils direction() {
        SPUtils sp = sp();
        sp.setCategoryId(100407);
        sp.setCategoryChildId(100423);
        sp.setDirectionId(645);
        sp.setDirectionTreeJson("[{\"subjectId\":1001,\"subjectShortName\":\"民法\"},{\"subjectId\":1002,\"subjectShortName\":\"刑法\"}]");
        return sp;
    }

    static String newMobile() {
        return String.format("1390%07d", (System.nanoTime() / 1000 + ++users) % 10_000_000);
    }

    /** An SMS code for mobile, as SendSMSDialog asks for it: its key, the code is read from the backend. */
    static String smsKey(String mobile, int type) {
        Map<?, ?> reply = (Map<?, ?>) RequestService.createApiService().getSmS(mobile, type).toBlocking().first();
        return (String) ((Map<?, ?>) reply.get("data")).get("key");
    }

    /** A new user signed in by SMS (login type 1), stored as the login screens store it. */
    static UserInfo.DataEntity signIn() {
        direction();
        String mobile = newMobile();
        ApiService api = RequestService.createApiService();
        UserInfo.DataEntity user = api.getUserInfo(mobile, smsKey(mobile, 1), TestSupport.server().lastSmsCode(mobile)).toBlocking().first().getData();
        SPUtils sp = sp();
        sp.setUser(user);
        sp.setSK(user.getSk());
        sp.setUid(user.getUid());
        sp.setLoginType(1);
        return user;
    }

    /** Builds the screen that from started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text shows. */
    static void toastShows(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
