package com.draremex.sifaapplication.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void explore() {
        ExamFlow.signIn();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExpandableListView list = home.findViewById(R.id.ev_exam);
        TestSupport.idleUntil(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(0);
        ShadowLooper.idleMainLooper();
        View row = row(list, "民事主体");
        row.performClick();
        FragmentActivity detail = ExamFlow.next(home);
        ViewPager pager = detail.findViewById(R.id.vp_exam);
        TestSupport.idleUntil(() -> pager.getAdapter().getCount() > 0);
        ShadowLooper.idleMainLooper();
        View page = page(detail, 1);
        ((ViewGroup) page.findViewById(R.id.ov_option)).getChildAt(0).performClick();
        System.out.println("analysis " + page.findViewById(R.id.ll_analyze_box).getVisibility() + " " + ((TextView) page.findViewById(R.id.tv_my_answer)).getText());
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View page2 = page(detail, 2);
        ((ViewGroup) page2.findViewById(R.id.ov_option)).getChildAt(0).performClick();
        ((ViewGroup) page2.findViewById(R.id.ov_option)).getChildAt(2).performClick();
        System.out.println("look " + page2.findViewById(R.id.id_look_answer).getVisibility());
        page2.findViewById(R.id.id_look_answer).performClick();
        System.out.println("analysis2 " + page2.findViewById(R.id.ll_analyze_box).getVisibility() + " " + ((TextView) page2.findViewById(R.id.tv_my_answer)).getText());
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_answer).performClick();
        android.content.Intent sheetIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity sheet = ExamFlow.next(detail);
        print(sheet.getWindow().getDecorView(), "");
        sheet.findViewById(R.id.tv_commit_answer).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("sheet finished " + sheet.isFinishing() + " result " + shadowOf(sheet).getResultCode());
        shadowOf(detail).receiveResult(sheetIntent, shadowOf(sheet).getResultCode(), null);
        Activity report = ExamFlow.next(detail);
        print(report.getWindow().getDecorView(), "");
        TestSupport.idleUntil(() -> TestSupport.server().toString() != null);
        ShadowLooper.idleMainLooper();
    }

    static View page(FragmentActivity activity, int number) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoExamFragment && f.getView() != null
                    && ((TextView) f.getView().findViewById(R.id.tv_exam_pos)).getText().toString().equals("" + number)) return f.getView();
        }
        throw new AssertionError("no page " + number);
    }

    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
