package com.draremex.sifaapplication.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.ApiService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Shared steps of the exam tests: a signed-in user on the 100407 direction, and opening started screens. */
final class ExamFlow {
    private static int users;

    private ExamFlow() {}

    /** What the direction picker and the quick login leave behind, for a new user of the backend. */
    static SPUtils signIn() {
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setCategoryId(100407);
        sp.setDirectionId(645);
        sp.setDirectionTreeJson("[{\"subjectId\":1001,\"subjectShortName\":\"民法\"},{\"subjectId\":1002,\"subjectShortName\":\"刑法\"}]");
        String mobile = String.format("1370%07d", (System.nanoTime() / 1000 + ++users) % 10_000_000);
        ApiService api = RequestService.createApiService();
        Map<?, ?> reply = (Map<?, ?>) api.getSmS(mobile, 1).toBlocking().first();
        String key = (String) ((Map<?, ?>) reply.get("data")).get("key");
        UserInfo.DataEntity user = api.getUserInfo(mobile, key, TestSupport.server().lastSmsCode(mobile)).toBlocking().first().getData();
        sp.setUser(user);
        sp.setSK(user.getSk());
        sp.setUid(user.getUid());
        return sp;
    }

    /** Opens the screen that from started last (for a result or not). */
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
