package com.draremex.sifaapplication.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.exam.AnswerSheetActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamReportActivity;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.url.ApiService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

/** Steps shared by the exam tests: a new signed-in user on direction 100407, the exam tab, screens and pages. */
final class ExamFlow {
    private static int users;

    private ExamFlow() {}

    /**
     * What the direction picker and the quick login leave behind, for a new user of the backend. Also
     * re-enables ButterKnife's debounced clicks, whose static switch an earlier test can leave off.
     */
    static SPUtils signIn() {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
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

    /** The backend's statistics of the signed-in user for a subject, as the exam tab's header requests them. */
    static StatisticBean.DataEntity statistic(int subjectId) {
        return RequestService.createApiService().getStatistic(100407, "" + subjectId).toBlocking().first().data;
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Home on the exam tab, once the outline list has loaded. */
    static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.idleUntil(() -> ((ExpandableListView) home.get().findViewById(R.id.ev_exam)).getExpandableListAdapter() != null);
        return home;
    }

    /** Opens the section named in the outline group, as a tap on its row does, and waits for its questions. */
    static ActivityController<ExamDetailActivity> chapter(Activity home, int group, String section) {
        ExpandableListView list = home.findViewById(R.id.ev_exam);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        list.expandGroup(group);
        for (int child = 0; child < adapter.getChildrenCount(group); child++) {
            if (((OutLineTreeNode) adapter.getChild(group, child)).getName().equals(section)) {
                tapLater(adapter.getChildView(group, child, false, null, list));
                return questions(open(home));
            }
        }
        throw new AssertionError("no section " + section);
    }

    static ActivityController<ExamDetailActivity> questions(ActivityController<ExamDetailActivity> detail) {
        ViewPager pager = detail.get().findViewById(R.id.vp_exam);
        TestSupport.idleUntil(() -> pager.getAdapter().getCount() > 0 && page(detail.get(), 1) != null);
        return detail;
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

    /** The finished screen hands its result to the screen that started it, which then comes back to the front. */
    static void back(ActivityController<? extends Activity> caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        caller.pause();
        shadowOf(caller.get()).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        caller.resume();
        ShadowLooper.idleMainLooper();
    }

    /** Hands in from the answer sheet (all questions answered) and opens the report. */
    static ActivityController<ExamReportActivity> handIn(ActivityController<ExamDetailActivity> detail) {
        click(detail.get().findViewById(R.id.tv_answer));
        return commit(detail);
    }

    /** Commits on the answer sheet the exam screen has just opened, confirming if asked, and opens the report. */
    static ActivityController<ExamReportActivity> commit(ActivityController<ExamDetailActivity> detail) {
        AnswerSheetActivity sheet = ExamFlow.<AnswerSheetActivity>open(detail.get()).get();
        click(sheet.findViewById(R.id.tv_commit_answer));
        if (!sheet.isFinishing()) {
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("确定交卷吗？", text(confirm.getWindow().getDecorView(), R.id.id_content));
            click(confirm.findViewById(R.id.id_sure));
        }
        ExamFlow.back(detail, sheet);
        return ExamFlow.open(detail.get());
    }

    /** The view of the question page showing number n (1-based), or null. */
    static View page(FragmentActivity activity, int n) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (fragment instanceof DoExamFragment && view != null && text(view, R.id.tv_exam_pos).equals("" + n)) return view;
        }
        return null;
    }

    /** Taps option i (0 = A) of a question page. */
    static void option(View page, int i) {
        ((ViewGroup) page.findViewById(R.id.ov_option)).getChildAt(i).performClick();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap well after the last one: the exam tab's buttons and lists ignore taps less than a second apart. */
    static void tapLater(View view) {
        setStatic(AvoidDoubleClickUtil.class, "lastClickTime", 0L);
        click(view);
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
