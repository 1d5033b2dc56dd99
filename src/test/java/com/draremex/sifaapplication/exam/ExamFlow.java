package com.draremex.sifaapplication.exam;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.exam.AnswerSheetActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamReportActivity;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Steps shared by the exam tests: the exam tab, its chapters, question pages, answer sheet and report. */
final class ExamFlow {
    private ExamFlow() {}

    /** The backend's statistics of the signed-in user for a subject, as the exam tab's header requests them. */
    static StatisticBean.DataEntity statistic(int subjectId) {
        return RequestService.createApiService().getStatistic(100407, "" + subjectId).toBlocking().first().data;
    }

    /** Home on the exam tab, once the outline list has loaded. */
    static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.greeted();
        TestSupport.idleUntil(() -> ((ExpandableListView) home.get().findViewById(R.id.ev_exam)).getExpandableListAdapter() != null);
        return home;
    }

    /** Opens the section named in the outline group, as a tap on its row does, and waits for its questions. */
    static ActivityController<ExamDetailActivity> chapter(Activity home, int group, String section) {
        ExpandableListView list = home.findViewById(R.id.ev_exam);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        list.expandGroup(group);
        TestSupport.layout(list);
        for (int child = 0; child < adapter.getChildrenCount(group); child++) {
            if (((OutLineTreeNode) adapter.getChild(group, child)).getName().equals(section)) {
                tapLater(list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))));
                return questions(TestSupport.open(home));
            }
        }
        throw new AssertionError("no section " + section);
    }

    static ActivityController<ExamDetailActivity> questions(ActivityController<ExamDetailActivity> detail) {
        ViewPager pager = detail.get().findViewById(R.id.vp_exam);
        TestSupport.idleUntil(() -> pager.getAdapter().getCount() > 0 && page(detail.get(), 1) != null);
        return detail;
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
        AnswerSheetActivity sheet = TestSupport.<AnswerSheetActivity>open(detail.get()).get();
        click(sheet.findViewById(R.id.tv_commit_answer));
        if (!sheet.isFinishing()) {
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("确定交卷吗？", text(confirm.getWindow().getDecorView(), R.id.id_content));
            click(confirm.findViewById(R.id.id_sure));
        }
        back(detail, sheet);
        return TestSupport.open(detail.get());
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
        click(((ViewGroup) page.findViewById(R.id.ov_option)).getChildAt(i));
    }

    /** A tap well after the last one: the exam tab's buttons and lists ignore taps less than a second apart. */
    static void tapLater(View view) {
        TestSupport.setStatic(AvoidDoubleClickUtil.class, "lastClickTime", 0L);
        click(view);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
