/*
 * Robolectric tests of the question-bank screens: past papers, the daily question, smart practice,
 * the error and collection books and error reports. Each test signs in during setUp and keeps the
 * SPUtils it returns. The tests move from the exam home into a screen through ExamFlow and
 * TestSupport helpers, answer questions, and hand in or act on a question. They check the screens
 * and also what the server returns through blocking RequestService calls, or the error reports it
 * has recorded. Network results arrive asynchronously, so most checks sit behind
 * TestSupport.idleUntil.
 */
package com.draremex.sifaapplication.exam;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.shown;
import static com.draremex.sifaapplication.TestSupport.text;
import static com.draremex.sifaapplication.exam.ExamFlow.option;
import static com.draremex.sifaapplication.exam.ExamFlow.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.bean.exam.PaperRecentHistoryRecord;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamReportActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyModuleActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.ImageActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.TomatoStatisticsActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.Loading.LoadingView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Past papers, daily question, smart practice, wrong and collected questions, error reports. */
@RunWith(RobolectricTestRunner.class)
public class ExamBooksTest {
    /**
     * The preferences object returned by signIn. Its uid builds per-user keys and filters the
     * server's error reports.
     */
    private SPUtils sp;

    @Before
    public void setUp() {
        TestSupport.setUp();
        sp = TestSupport.signIn();
    }

    /** The past papers of the subject, after the new-user gift (which gates them) has been taken. */
    private ActivityController<Activity> papers() {
        // The key is suffixed with the uid, so it only marks the gift as taken for the user signed
        // in during setUp.
        sp.putBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM" + sp.getUid(), true);
        Activity home = ExamFlow.home().get();
        ExamFlow.tapLater(home.findViewById(R.id.exam_zt));
        ActivityController<Activity> papers = TestSupport.open(home);
        RecyclerView list = papers.get().findViewById(R.id.recycler_view);
        // The wait lasts until the paper list has at least one row.
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        return papers;
    }

    private static ActivityController<ExamDetailActivity> firstPaper(Activity papers) {
        RecyclerView list = papers.findViewById(R.id.recycler_view);
        // The title is asserted before clicking, so a list in a different order fails here instead
        // of opening another paper.
        assertEquals("民法模拟卷", text(list.getChildAt(0), R.id.tv_title));
        click(list.getChildAt(0).findViewById(R.id.cv_item));
        return ExamFlow.questions(TestSupport.open(papers));
    }

    @Test
    public void pastPaperAdvancesOnEachAnswerAndItsHandInIsScoredAndUploaded() {
        ActivityController<ExamDetailActivity> detail = firstPaper(papers().get());
        ViewPager pager = detail.get().findViewById(R.id.vp_exam);
        assertEquals(7, pager.getAdapter().getCount());
        // page numbers start at 1 while pager items start at 0. Answering page 1 moves the pager
        // to item 1, which is page 2, after 300 ms.
        option(page(detail.get(), 1), 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        // In paper mode, answering leaves the analysis box hidden.
        assertEquals(View.GONE, page(detail.get(), 1).findViewById(R.id.ll_analyze_box).getVisibility());
        option(page(detail.get(), 2), 1);
        // Item 6 is the last of the 7 items, which is page 7. Answering it brings up the hand-in
        // confirmation after the same 300 ms.
        pager.setCurrentItem(6);
        option(page(detail.get(), 7), 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog handIn = ShadowDialog.getLatestDialog();
        assertEquals("确定交卷吗？", text(handIn.getWindow().getDecorView(), R.id.id_content));
        click(handIn.findViewById(R.id.id_sure));

        ActivityController<ExamReportActivity> report = ExamFlow.commit(detail);
        // The report's score is read right after the commit, but the upload is checked separately
        // below.
        assertEquals("3.0分", text(report.get(), R.id.tv_report_score));
        // The upload is asynchronous, so the test waits until paper 801 has exactly one recent
        // record. Its score must then match 3.0 to within 0.01.
        TestSupport.idleUntil(() -> recentScores(801).size() == 1);
        assertEquals(3.0, recentScores(801).get(0).getScore(), 0.01);
    }

    private static List<PaperRecentHistoryRecord.DataBean> recentScores(int paperId) {
        // toBlocking().first() waits on the calling thread for the first value the call emits.
        return RequestService.createNewApiService().getRecentRecords(paperId).toBlocking().first().getData();
    }

    @Test
    public void pastPaperLeftUnfinishedContinuesFromItsOfflineCopy() {
        ActivityController<Activity> papers = papers();
        ActivityController<ExamDetailActivity> detail = firstPaper(papers.get());
        option(page(detail.get(), 1), 0);
        // A back key with a null event, confirmed with the sure button, leaves the paper
        // unanswered past question 1.
        detail.get().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        // Pausing and resuming the list makes it run its resume path again, which is when the
        // continue link shows.
        papers.pause().resume();
        TextView resume = papers.get().findViewById(R.id.top_tv_right);
        TestSupport.idleUntil(() -> resume.getVisibility() == View.VISIBLE);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The paper must then open from its
        // stored copy with all 7 pages and no LoadingView fragment.
        shadowOf(network).setActiveNetworkInfo(null);
        click(resume);
        ExamDetailActivity offline = TestSupport.<ExamDetailActivity>open(papers.get()).get();
        ShadowLooper.idleMainLooper();
        assertEquals(7, ((ViewPager) offline.findViewById(R.id.vp_exam)).getAdapter().getCount());
        for (Object fragment : offline.getSupportFragmentManager().getFragments()) assertFalse(fragment instanceof LoadingView);
    }

    @Test
    public void courseMockExamHistoryListsTheHandedInPaperWithItsReport() {
        ExamFlow.handIn(firstPaper(papers().get()));
        TestSupport.idleUntil(() -> recentScores(801).size() == 1);

        // The goods object is built from JSON with only an id and a name, which is all
        // MyModuleActivity is given here.
        UserGoods.DataEntity goods = new Gson().fromJson("{\"id\":2001,\"goodsName\":\"民法精讲班\"}", UserGoods.DataEntity.class);
        Activity course = Robolectric.buildActivity(MyModuleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyModuleActivity.class).putExtra("goods", goods)).setup().get();
        ExpandableListView exams = course.findViewById(R.id.lv_course_exam_list);
        TestSupport.idleUntil(() -> exams.getExpandableListAdapter().getGroupCount() > 0);
        exams.expandGroup(0);
        // Layout after expanding creates the child rows. getFlatListPosition turns (group 0, child
        // 0) into row 1. getChildAt(row) treats that flat position as a visible index, which holds
        // while the list is at its top.
        TestSupport.layout(exams);
        int row = exams.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        shown(exams).performItemClick(exams.getChildAt(row), row, 0);
        // The list is laid out again after the item click, so the row's history button is in
        // place.
        TestSupport.layout(exams);
        click(exams.getChildAt(row).findViewById(R.id.id_look_sp));
        Activity history = TestSupport.open(course).get();
        RecyclerView records = history.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> records.getChildCount() == 1);
        // The history holds the single hand-in made above, scored 0.0分, and its report link opens
        // a report with the same score.
        assertEquals("0.0分", text(records.getChildAt(0), R.id.tv_score));
        click(records.getChildAt(0).findViewById(R.id.tv_to_exam_report));
        assertEquals("0.0分", text(TestSupport.open(history).get(), R.id.tv_report_score));
    }

    @Test
    public void dailyQuestionsOfTwoSubjectsAreCountedOnceEachInTheStatistics() {
        ExamRecord yesterdays = new ExamRecord();
        yesterdays.setId("yesterdays");
        yesterdays.setIsDayExam(1);
        yesterdays.setCreateTime("2000-01-01");
        // A daily record with an old createTime is saved. Opening the daily screen must delete it,
        // as the assertNull below checks.
        SiFaApplication.getDb().save(yesterdays);
        Activity home = ExamFlow.home().get();
        FragmentActivity day = daily(home);
        assertNull(SiFaApplication.getDb().queryById("yesterdays", ExamRecord.class));
        View first = answerDaily(day);
        assertEquals("民法", text(day, R.id.id_title));
        click(day, R.id.id_title);
        // Position 1 in the subject grid switches the title to the second subject. The test then
        // waits until page 1 is a new view, not the question already answered.
        shown((GridView) ExamFlow.popup().getContentView().findViewById(R.id.id_exchange_exam)).performItemClick(null, 1, 1);
        assertEquals("刑法", text(day, R.id.id_title));
        TestSupport.idleUntil(() -> page(day, 1) != null && page(day, 1) != first);
        answerDaily(day);
        // opened again and answered again, today's answer is not counted a second time
        PopupWindow popup = ExamFlow.popup();
        click(page(daily(home), 1).findViewById(R.id.id_look_answer));
        assertSame(popup, ExamFlow.popup());
        Activity statistics = Robolectric.buildActivity(TomatoStatisticsActivity.class).setup().get();
        // Two subjects were answered once each, so the statistics show two questions even after
        // the repeat view.
        assertEquals("做题2道", text(statistics, R.id.id_exam));
    }

    private static FragmentActivity daily(Activity home) {
        ExamFlow.tapLater(home.findViewById(R.id.exam_yt));
        FragmentActivity day = TestSupport.<FragmentActivity>open(home).get();
        TestSupport.idleUntil(() -> page(day, 1) != null);
        return day;
    }

    /** Answers the daily question (options or free text) and checks the capsule that tells right from wrong. */
    private static View answerDaily(FragmentActivity day) {
        View question = page(day, 1);
        // Questions with option views get option 0. Questions without them get free text in the
        // material answer field.
        if (((ViewGroup) question.findViewById(R.id.ov_option)).getChildCount() > 0) {
            option(question, 0);
        } else {
            ((EditText) question.findViewById(R.id.et_material_answer_content)).setText("答案");
        }
        // The answer is only opened by hand when answering did not already show the analysis.
        if (question.findViewById(R.id.ll_analyze_box).getVisibility() != View.VISIBLE) click(question.findViewById(R.id.id_look_answer));

        // substring(5) drops the first five characters of both labels and compares the rest. A
        // label shorter than five characters would throw here.
        boolean right = text(question, R.id.tv_my_answer).substring(5).equals(text(question, R.id.tv_right_answer).substring(5));
        ImageView capsule = ExamFlow.popup().getContentView().findViewById(R.id.iv_two);
        // The capsule's background must come from the true drawable when the two answers match,
        // and from the false drawable otherwise.
        assertEquals(right ? R.drawable.true_capsule : R.drawable.false_capsule, shadowOf(capsule.getBackground()).getCreatedFromResId());
        return question;
    }

    @Test
    public void smartPracticeServesQuestionsOfTheSubject() {
        Activity home = ExamFlow.home().get();
        ExamFlow.tapLater(home.findViewById(R.id.exam_zj));
        ExamDetailActivity detail = ExamFlow.questions(TestSupport.<ExamDetailActivity>open(home)).get();
        assertEquals(8, ((ViewPager) detail.findViewById(R.id.vp_exam)).getAdapter().getCount());
        assertEquals("智能组卷", text(page(detail, 1), R.id.tv_chapter_name));
    }

    @Test
    public void wrongAnswerJoinsTheErrorBookAndIsRemovedFromThere() {
        Activity home = ExamFlow.home().get();
        ActivityController<ExamDetailActivity> chapter = ExamFlow.chapter(home, 0, "民事主体");
        // Option 1 of the first question is chosen. After the hand-in, the error book is expected
        // to hold one question.
        option(page(chapter.get(), 1), 1);
        ExamFlow.handIn(chapter);
        TestSupport.idleUntil(() -> errorBook().getExamCount() == 1);

        ExamFlow.tapLater(home.findViewById(R.id.exam_ct));
        Activity book = TestSupport.open(home).get();
        TestSupport.idleUntil(() -> ((ExpandableListView) book.findViewById(R.id.ev_exam)).getExpandableListAdapter() != null);
        ExamDetailActivity detail = ExamFlow.chapter(book, 0, "民事主体").get();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_exam)).getAdapter().getCount());
        View remove = detail.findViewById(R.id.tv_remove_error_exam);
        click(remove);
        // The remove button stops being clickable once the removal is done. The server's error
        // book must then be empty.
        TestSupport.idleUntil(() -> !remove.isClickable());
        assertEquals(0, errorBook().getExamCount());
    }

    private static OutLineTreeNode errorBook() {
        return RequestService.createApiService().getError(100407, "1001").toBlocking().first().getData();
    }

    @Test
    public void collectedQuestionIsListedInTheCollectionAndCanBeUncollected() {
        Activity home = ExamFlow.home().get();
        ExamDetailActivity chapter = ExamFlow.chapter(home, 0, "民事主体").get();
        collect(chapter);
        TestSupport.idleUntil(() -> collection().getExamCount() == 1);

        ExamFlow.tapLater(home.findViewById(R.id.exam_sc));
        Activity book = TestSupport.open(home).get();
        TestSupport.idleUntil(() -> ((ExpandableListView) book.findViewById(R.id.ev_exam)).getExpandableListAdapter() != null);
        ExamDetailActivity detail = ExamFlow.chapter(book, 0, "民事主体").get();
        collect(detail);
        TestSupport.idleUntil(() -> collection().getExamCount() == 0);
    }

    private static void collect(ExamDetailActivity detail) {
        // The same two clicks toggle collection, so they collect the question the first time and
        // uncollect it the second time.
        click(detail.findViewById(1));
        click(ExamFlow.popup().getContentView().findViewById(R.id.ll_collect_exam));
    }

    private static OutLineTreeNode collection() {
        return RequestService.createApiService().getCollectedExamTree(100407, "1001").toBlocking().first().getData();
    }

    @Test
    public void errorReportIsSentOnlyWithADescription() {
        ExamDetailActivity detail = ExamFlow.chapter(ExamFlow.home().get(), 0, "民事主体").get();
        option(page(detail, 1), 0); // the answer opens the analysis, which holds the report link
        click(page(detail, 1).findViewById(R.id.tv_report_exam_error));
        Activity report = TestSupport.open(detail).get();
        // With an empty description the commit is refused, and the screen stays open after the
        // looper is idled.
        click(report.findViewById(R.id.tv_commit_error));
        ShadowLooper.idleMainLooper();
        assertFalse(report.isFinishing());

        ((EditText) report.findViewById(R.id.et_error_desc)).setText("选项重复");
        click(report.findViewById(R.id.tv_commit_error));
        TestSupport.idleUntil(report::isFinishing);
        // The server's reports are filtered to this user and formatted as question id, a space,
        // and the description. orElse("") makes a missing report fail as a string mismatch.
        assertEquals("1 选项重复", TestSupport.server().errorReports().stream()
                .filter(r -> r.get("uid").getAsLong() == sp.getUid())
                .map(r -> r.get("questionId").getAsInt() + " " + r.get("errorDesc").getAsString()).findFirst().orElse(""));
    }

    @Test
    public void imageInAQuestionOpensFullScreen() {
        ExamDetailActivity detail = ExamFlow.chapter(ExamFlow.home().get(), 1, "所有权").get();
        TextView title = page(detail, 1).findViewById(R.id.tv_exam_title);
        // The title's text carries ClickableSpans. Calling the first one's onClick directly acts
        // as a tap on the image, and spans[0] throws if the title has none.
        ClickableSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.getText().length(), ClickableSpan.class);
        spans[0].onClick(title);
        assertEquals(ImageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void audioExplanationPlaysTheGivenAddressAndPauses() {
        // The media info registers a 5000 ms duration with no preparation delay for that source.
        // After answering, the player's time label therefore reads 00:00:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://audio.example/1511/MOJYVHLK/MOJYVHLK.mp3"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        ExamDetailActivity detail = ExamFlow.chapter(ExamFlow.home().get(), 0, "民事主体").get();
        View question = page(detail, 1);
        option(question, 0);
        click(question.findViewById(R.id.ll_like));
        assertEquals(View.VISIBLE, question.findViewById(R.id.id_audio_pop).getVisibility());
        assertEquals("00:00:05", text(question, R.id.id_audio_time));
        // After the play button is clicked, its drawable must be the one created from live_play.
        click(question.findViewById(R.id.id_audio_play));
        assertEquals(R.drawable.live_play, shadowOf(((ImageView) question.findViewById(R.id.id_audio_play)).getDrawable()).getCreatedFromResId());
    }
}
