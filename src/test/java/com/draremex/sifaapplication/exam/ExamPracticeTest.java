/*
 * Drives the exam tab end to end under Robolectric. Each test signs in, opens home through
 * ExamFlow, picks an outline section and answers question pages by tapping their option views,
 * then checks the screens and, where answers are uploaded, the backend statistics. Screens are
 * chained by TestSupport.open, which takes the activity the current one started, and by
 * ExamFlow.back, which hands a finished activity's result to its caller. One test instead saves
 * rows straight into the app's LiteOrm database. Expected counts, names and answers come from the
 * data the backend answers with during tests.
 */
package com.draremex.sifaapplication.exam;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.shown;
import static com.draremex.sifaapplication.TestSupport.text;
import static com.draremex.sifaapplication.exam.ExamFlow.option;
import static com.draremex.sifaapplication.exam.ExamFlow.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamLastPractice;
import com.draremex.sifaapplication.bean.exam.ExamLastTruePractice;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.UserRecordForLib;
import com.draremex.sifaapplication.bean.exam.UserRecordForLibTrue;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.exam.AnswerSheetActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamReportActivity;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Exam tab, chapter practice, answering, answer sheet, report, saving. */
@RunWith(RobolectricTestRunner.class)
public class ExamPracticeTest {
    /**
     * Every test starts from TestSupport's common setup with a user signed in, so the tab's
     * header, statistics and saved progress belong to that user.
     */
    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.signIn();
    }

    @Test
    public void subjectSwitchLoadsThatSubjectsStatistics() {
        Activity home = ExamFlow.home().get();
        // The header counts arrive asynchronously, so idleUntil keeps running the looper until
        // all_num reads 8 instead of asserting once.
        TestSupport.idleUntil(() -> text(home, R.id.all_num).equals("8"));
        TestSupport.idleUntil(() -> ((BGABanner) home.findViewById(R.id.banner_main_accordion)).getItemCount() == 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_ads).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_start_do_exam).getVisibility());

        // Tapping the title opens a popup with a grid of subjects; clicking position 1 picks the
        // second entry.
        click(home.findViewById(R.id.rl_exam_home_title));
        GridView subjects = ExamFlow.popup().getContentView().findViewById(R.id.id_exchange_exam);
        shown(subjects).performItemClick(null, 1, 1);

        // The subject name changes at once, but its count of 3 needs another request, so only the
        // count is polled.
        assertEquals("刑法", text(home, R.id.tv_exam_change));
        TestSupport.idleUntil(() -> text(home, R.id.all_num).equals("3"));
    }

    @Test
    public void chapterQuestionsAreAnsweredAndExplained() {
        // Page 1 of this section has right answer A. The first tap, on B, settles the answer: the
        // second tap, on C, neither replaces it nor marks option 2, so status icons show only on A
        // (right) and B (chosen).
        ExamDetailActivity detail = ExamFlow.chapter(ExamFlow.home().get(), 0, "民事主体").get();
        View single = page(detail, 1);
        assertEquals("民事主体", text(single, R.id.tv_chapter_name));
        option(single, 1);
        option(single, 2);
        assertEquals(View.VISIBLE, single.findViewById(R.id.ll_analyze_box).getVisibility());
        assertEquals("你的答案：B", text(single, R.id.tv_my_answer));
        assertEquals("正确答案：A", text(single, R.id.tv_right_answer));
        assertEquals(View.VISIBLE, status(single, 0));
        assertEquals(View.VISIBLE, status(single, 1));
        assertEquals(View.GONE, status(single, 2));

        ((ViewPager) detail.findViewById(R.id.vp_exam)).setCurrentItem(1);
        // page() finds the fragment by the question number it displays, not by pager position, so
        // it works whichever neighbours the pager keeps alive.
        View multi = page(detail, 2);
        option(multi, 1);
        option(multi, 0);
        // Unlike page 1, taps here do not reveal the analysis; it appears only after
        // id_look_answer. The answer reads AB although B was tapped first, so the choices are
        // listed in option order.
        assertEquals(View.GONE, multi.findViewById(R.id.ll_analyze_box).getVisibility());
        click(multi.findViewById(R.id.id_look_answer));
        assertEquals("你的答案：AB", text(multi, R.id.tv_my_answer));

        // Item 0 of the tag grid opens a dialog naming the section the question belongs to.
        shown((GridView) multi.findViewById(R.id.ll_tag_cloud_box)).performItemClick(null, 0, 0);
        assertEquals("民事主体", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_exam_center_content));
    }

    @Test
    public void answerSheetJumpsHandInGradesAndReportReviewsAndRedoes() {
        ActivityController<ExamDetailActivity> detail = ExamFlow.chapter(ExamFlow.home().get(), 0, "民事主体");
        ViewPager pager = detail.get().findViewById(R.id.vp_exam);
        // Both questions get A. Page 1's right answer is A, so this gives one right and one wrong
        // answer for the report below.
        option(page(detail.get(), 1), 0);
        pager.setCurrentItem(1);
        option(page(detail.get(), 2), 0);

        click(detail.get().findViewById(R.id.tv_answer));
        AnswerSheetActivity sheet = TestSupport.<AnswerSheetActivity>open(detail.get()).get();
        ViewGroup sections = sheet.findViewById(R.id.sv_box);
        // sv_box holds two children; the grid sits at index 1 of the first child, and its item 0
        // jumps back to the first question.
        assertEquals(2, sections.getChildCount());
        shown((GridView) ((ViewGroup) sections.getChildAt(0)).getChildAt(1)).performItemClick(null, 0, 0);
        ExamFlow.back(detail, sheet);
        assertEquals(0, pager.getCurrentItem());

        click(detail.get().findViewById(R.id.tv_answer));
        sheet = TestSupport.<AnswerSheetActivity>open(detail.get()).get();
        // With every question answered the sheet commits without a confirm dialog, which is why no
        // dialog is handled here.
        click(sheet.findViewById(R.id.tv_commit_answer));
        ExamFlow.back(detail, sheet);
        ActivityController<ExamReportActivity> report = TestSupport.open(detail.get());
        // One right out of two gives 50%, 1 right and 1 wrong.
        assertEquals("50%", text(report.get(), R.id.tv_report_score));
        assertEquals("答对1道", text(report.get(), R.id.tv_report_right));
        assertEquals("答错1道", text(report.get(), R.id.tv_report_error));
        // The results are uploaded in the background, so the backend's statistic for subject 1001
        // is polled until the right answer counts.
        TestSupport.idleUntil(() -> ExamFlow.statistic(1001).correctCount == 1);
        assertEquals(1, ExamFlow.statistic(1001).errorCount);

        // Error analysis reopens the questions with only the wrong one (count 1), still showing
        // the earlier answer A.
        click(report.get().findViewById(R.id.tv_error_analyze));
        ExamFlow.back(detail, report.get());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("你的答案：A", text(page(detail.get(), 1), R.id.tv_my_answer));

        // Back from this review mode goes straight to the report again, with no leave dialog. Redo
        // then restores both questions with no analysis shown.
        detail.get().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        report = TestSupport.open(detail.get());
        click(report.get().findViewById(R.id.tv_redo));
        ExamFlow.back(detail, report.get());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, page(detail.get(), 1).findViewById(R.id.ll_analyze_box).getVisibility());
    }

    @Test
    public void reportOffersTheNextSectionOfTheGroupAndGradesFreeText() {
        ActivityController<HomeActivity> home = ExamFlow.home();
        ActivityController<ExamDetailActivity> detail = ExamFlow.chapter(home.get(), 0, "民事主体");
        // Nothing is answered here, so ExamFlow.commit meets the confirm dialog before the report
        // opens.
        ActivityController<ExamReportActivity> report = ExamFlow.handIn(detail);
        // The next-section tap finishes the report and the exam screen; home, given their results
        // in turn, then starts the next section of group 0.
        click(report.get().findViewById(R.id.tv_next_chapter));
        ExamFlow.back(detail, report.get());
        ExamFlow.back(home, detail.get());

        detail = ExamFlow.questions(TestSupport.open(home.get()));
        View single = page(detail.get(), 1);
        assertEquals("民事法律行为", text(single, R.id.tv_chapter_name));
        option(single, 1);
        ((ViewPager) detail.get().findViewById(R.id.vp_exam)).setCurrentItem(1);
        View free = page(detail.get(), 2);
        ((EditText) free.findViewById(R.id.et_material_answer_content)).setText("意思表示真实");
        click(free.findViewById(R.id.id_look_answer));
        assertFreeTextAnalysis(free);
        // The single-choice answer B and the typed free text give one right and one wrong answer
        // here.
        report = ExamFlow.handIn(detail);
        assertEquals("答对1道", text(report.get(), R.id.tv_report_right));
        assertEquals("答错1道", text(report.get(), R.id.tv_report_error));
        // The next-section button is hidden for this section, so the group offers no section after
        // it.
        assertEquals(View.GONE, report.get().findViewById(R.id.tv_next_chapter).getVisibility());
        // 全部解析 shows the free-text question's analysis too
        click(report.get().findViewById(R.id.tv_all_analyze));
        // Full analysis reopens the questions with the free-text page showing its analysis.
        ExamFlow.back(detail, report.get());
        assertFreeTextAnalysis(page(detail.get(), 2));
    }

    /** A free-text question's analysis: its answer, explanation and statistics line. */
    private static void assertFreeTextAnalysis(View page) {
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_analyze_box).getVisibility());
        assertEquals("你的答案：意思表示真实", text(page, R.id.tv_my_answer));
        assertTrue(text(page, R.id.tv_exam_analyze).startsWith("行为人具有相应的民事行为能力"));
        assertTrue(text(page, R.id.tv_exam_do_info).contains("正确率"));
    }

    @Test
    public void leavingSavesAndUploadsAndContinueReopensAfterTheLastAnswer() {
        // Group 1's section 所有权 is answered A and A, then left with the back key, whose dialog
        // must be confirmed before the screen finishes and uploads.
        ActivityController<HomeActivity> home = ExamFlow.home();
        ActivityController<ExamDetailActivity> detail = ExamFlow.chapter(home.get(), 1, "所有权");
        option(page(detail.get(), 1), 0);
        ((ViewPager) detail.get().findViewById(R.id.vp_exam)).setCurrentItem(1);
        option(page(detail.get(), 2), 0);
        detail.get().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        assertTrue(detail.get().isFinishing());
        // Both answers reach the backend asynchronously; doneCount 2 confirms the upload.
        TestSupport.idleUntil(() -> ExamFlow.statistic(1001).doneCount == 2);

        // Pausing and resuming the home screen reloads the tab's last-practice header from the
        // saved progress: one right, one wrong, and the section's chapter name.
        Activity tab = home.pause().resume().get();
        TestSupport.idleUntil(() -> text(tab, R.id.tv_correct_num).equals("1"));
        assertEquals("1", text(tab, R.id.tv_false_num));
        assertEquals("第二章 所有权", text(tab, R.id.tv_header_chapter_name));
        // The previous tap on this tab came less than a second earlier on the looper clock, so
        // tapLater resets the double-click guard first.
        ExamFlow.tapLater(tab.findViewById(R.id.bt_continue_last_practice));
        detail = ExamFlow.questions(TestSupport.open(tab));
        // Continue reopens at pager item 2, one past the last answered question (item 1), and page
        // 1 still shows its saved answer mark.
        assertEquals(2, ((ViewPager) detail.get().findViewById(R.id.vp_exam)).getCurrentItem());
        assertEquals(View.VISIBLE, status(page(detail.get(), 1), 0));
    }

    /** Saved questions, answers and progress of ids whose digits run together the same way (1, 23 and 12, 3) stay apart. */
    @Test
    public void progressOfIdsWithTheSameDigitsIsKeptApart() {
        // Each pair 1/23 and 12/3 joins into the same digits, so both pairs are saved for every
        // type.
        LiteOrm db = SiFaApplication.getDb();
        for (int[] ids : new int[][]{{1, 23}, {12, 3}}) {
            ExamLastPractice last = new ExamLastPractice();
            ExamLastTruePractice lastTrue = new ExamLastTruePractice();
            UserRecordForLib record = new UserRecordForLib();
            UserRecordForLibTrue recordTrue = new UserRecordForLibTrue();
            // Chained assignment gives all four progress records the same category, subject and
            // user.
            last.categoryId = lastTrue.categoryId = record.categoryId = recordTrue.categoryId = ids[0];
            last.subjectId = lastTrue.subjectId = record.subjectId = recordTrue.subjectId = ids[1];
            last.uid = lastTrue.uid = record.uid = recordTrue.uid = 4;
            last.genId();
            lastTrue.genId();
            record.genId();
            recordTrue.genId();
            Exam exam = new Exam();
            exam.setCategoryId(ids[0]);
            exam.setSubjectId(ids[1]);
            exam.genId();
            ExamRecord answer = new ExamRecord();
            answer.setCategoryId(ids[0]);
            // ExamRecord takes its two ids from examId and uid, so its pairs run together the same
            // way.
            answer.setExamId(String.valueOf(ids[0]));
            answer.setUid(ids[1]);
            answer.genId();
            db.save(Arrays.asList(last, lastTrue, record, recordTrue, exam, answer));
        }
        for (Class<?> type : Arrays.asList(ExamLastPractice.class, ExamLastTruePractice.class, UserRecordForLib.class,
                UserRecordForLibTrue.class, Exam.class, ExamRecord.class)) {
            // Two rows per type show that the second pair's save did not replace the first pair's
            // row under a shared generated id.
            assertEquals(type.getSimpleName(), 2, db.query(QueryBuilder.create(type).where("categoryId=? or categoryId=?", 1, 12)).size());
        }
    }

    @Test
    public void fontSizeAndNightSkinRestyleOpenPagesWhileTheClockRuns() {
        ExamDetailActivity detail = ExamFlow.chapter(ExamFlow.home().get(), 0, "民事主体").get();
        // Waiting 3 seconds of looper time must move the timer by at least 2, allowing for where
        // the first tick falls.
        int seconds = seconds(detail);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(seconds(detail) >= seconds + 2);

        // The view with id 1 opens the popup holding the size and skin choices.
        click(detail.findViewById(1));
        click(ExamFlow.popup().getContentView().findViewById(R.id.tv_large));
        // Page 2 already exists beside page 1, so this checks that pages already on screen are
        // restyled in place.
        View page = page(detail, 2);
        assertEquals(detail.getResources().getDimension(R.dimen.sp_16), ((TextView) page.findViewById(R.id.tv_exam_title)).getTextSize(), 0.1);
        click(detail.findViewById(1));
        click(ExamFlow.popup().getContentView().findViewById(R.id.tv_night));
        assertEquals(detail.getResources().getColor(R.color.c0b0b0d), ((ColorDrawable) page.findViewById(R.id.sv).getBackground()).getColor());
    }

    @Test
    public void swipeGuideShowsOnTheFirstExamOnly() {
        Activity home = ExamFlow.home().get();
        // The first exam shows the left guide. A touch on it brings up the right guide, and a
        // touch on that hides both. A later exam no longer shows them.
        ExamDetailActivity first = ExamFlow.chapter(home, 0, "民事主体").get();
        View left = first.findViewById(R.id.id_to_left);
        View right = first.findViewById(R.id.id_to_right);
        assertEquals(View.VISIBLE, left.getVisibility());
        touch(left);
        assertEquals(View.VISIBLE, right.getVisibility());
        touch(right);
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        ExamDetailActivity second = ExamFlow.chapter(home, 0, "民事法律行为").get();
        assertEquals(View.GONE, second.findViewById(R.id.id_to_left).getVisibility());
    }

    /**
     * Sends a down then an up at (1, 1) with zero times, a full tap for the guides' touch
     * handling.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Reads the timer shown as minutes and seconds separated by " : "; for example "01 : 05" gives
     * 1 * 60 + 5 = 65.
     */
    private static int seconds(Activity detail) {
        String[] time = text(detail, R.id.tv_time).split(" : ");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    /**
     * The visibility of the iv_status icon inside option view i of a question page, which marks
     * the right and chosen options.
     */
    private static int status(View page, int option) {
        return ((ViewGroup) page.findViewById(R.id.ov_option)).getChildAt(option).findViewById(R.id.iv_status).getVisibility();
    }
}
