/*
 * Drives the tomato flows through real screens. A live is rated in LiveEvaluateActivity, and the
 * balance is read on the home screen and in TomatoStatisticsActivity, including its rule dialog. A
 * second test stores a live tomato on another day of the current month, then checks that the
 * calendar marks that day and that tapping it shows its statistics. rateLive is shared with other
 * tests and waits on the stored balance, because the credit arrives asynchronously after the
 * server replies. dayView finds the calendar cell for a date by walking the view tree.
 */
package com.draremex.sifaapplication.me;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveEvaluateActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.TomatoStatisticsActivity;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.EventDecorator;
import com.draremex.sifaapplication.widget.TomatoRuleDialog;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;

/** Tomatoes earned by rating a live, spent on a case video, and the statistics built from the stored rows. */
@RunWith(RobolectricTestRunner.class)
public class TomatoTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** Rates a live as the user does; the server then counts 5 tomatoes for it. */
    static void rateLive(long liveId, SPUtils sp, int balance) {
        // The live id is passed as the "liveId" extra, and setup runs the whole lifecycle so the
        // rating views exist before they are filled in.
        Activity evaluate = Robolectric.buildActivity(LiveEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveEvaluateActivity.class).putExtra("liveId", liveId)).setup().get();
        ((SimpleRatingBar) evaluate.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_evaluate_course_content)).setText("讲得清楚");
        click(evaluate.findViewById(R.id.bt_commit_evaluate));
        // The balance changes only after the server answers, so the helper idles until it equals
        // the expected total; asserting straight after the click would race the reply.
        TestSupport.idleUntil(() -> sp.getTomatoSize() == balance);
    }

    @Test
    public void earnedTomatoesShowOnMeAndInStatistics() {
        SPUtils sp = TestSupport.signIn();
        rateLive(901, sp, 5);
        // One finished daily practice, stored as DayExamActivity stores it.
        SyncService.getSyncManager(RuntimeEnvironment.getApplication())
                .addTomatoRecord(new TomatoRecord(System.currentTimeMillis(), 2, TimeUtils.getFormatDateTime(), 1, 0L));
        HomeActivity home = TestSupport.home(2);
        assertEquals("+5", text(home, R.id.id_sum));
        // This tap opens the statistics screen, which TestSupport.next takes from the activity the
        // home screen started.
        click(home.findViewById(R.id.id_bank_linearlayout));
        Activity statistics = TestSupport.next(home);
        assertEquals("+5", text(statistics, R.id.id_plus2));
        assertEquals("+0", text(statistics, R.id.id_plus));
        assertEquals("做题1道", text(statistics, R.id.id_exam));
        click(statistics.findViewById(R.id.top_tv_right));
        ShadowLooper.idleMainLooper(); // attaches the dialog, so ButterKnife's one-click guard opens again after the click
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule instanceof TomatoRuleDialog && rule.isShowing());
        click(rule.findViewById(R.id.id_know));
        assertFalse(rule.isShowing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void statisticsArePerDayAndOtherDaysAreMarked() throws Exception {
        SPUtils sp = TestSupport.signIn();
        // Chooses day 1 of this month, or day 2 when today is the 1st, so the tomato always falls
        // on a different day of the same month. For example, on the 15th the other day is the 1st,
        // and on the 1st it is the 2nd.
        LocalDate today = LocalDate.now(), other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        SyncService.getSyncManager(RuntimeEnvironment.getApplication()).syncTomatoSize(MeFlow.liveTomato(sp, other.toString()));
        TestSupport.idleUntil(() -> sp.getTomatoSize() == 5);
        Activity statistics = Robolectric.buildActivity(TomatoStatisticsActivity.class).setup().get();
        // Today has no tomato, so the empty panel shows before any day is tapped.
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.id_no_tomato).getVisibility());
        MaterialCalendarView calendar = statistics.findViewById(R.id.calendarView);
        // The month is passed minus one, so a LocalDate month of 3 becomes 2 here.
        CalendarDay day = CalendarDay.from(other.getYear(), other.getMonthValue() - 1, other.getDayOfMonth());
        // The decorator list is read through TestSupport.field. The marks are added only after the
        // stored rows load, so the wait below polls until an EventDecorator covers the chosen day.
        List<?> decorators = (List<?>) TestSupport.field(calendar, "dayViewDecorators");
        TestSupport.idleUntil(() -> decorators.stream().anyMatch(marks -> marks instanceof EventDecorator && ((EventDecorator) marks).shouldDecorate(day)));
        click(dayView(calendar, day));
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.id_have_tomato).getVisibility());
        assertEquals("+5", text(statistics, R.id.id_plus2));
    }

    /**
     * Depth-first search for a view whose class is named DayView, whose getDate result equals day
     * and which is shown. It returns the first match or null. The cell is matched by class name
     * and its date is read by reflection, and the isShown check skips cells that exist but are not
     * displayed.
     */
    private static View dayView(View view, CalendarDay day) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView")) {
            Method date = view.getClass().getMethod("getDate");
            date.setAccessible(true);
            return day.equals(date.invoke(view)) && view.isShown() ? view : null;
        }
        // A view that is not a ViewGroup ends the loop at once, because the instanceof check fails
        // before any child is read.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dayView(((ViewGroup) view).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }
}
