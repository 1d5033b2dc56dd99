/*
 * Robolectric tests that drive the goods screens under Me against the test backend reached through
 * TestSupport. Each test gets a signed-in user in setUp, creates orders with blocking
 * RequestService calls and marks them paid on TestSupport.server(). It then walks from
 * HomeActivity to MyGoodsActivity and MyModuleActivity by clicking views and taking the next
 * started activity. Lists fill asynchronously, so every step waits with idleUntil and forces
 * layout before it reads child views. The package-visible static helpers buy, myModules, liveRow
 * and row build on GoodsFlow.find, and row depends on each live row sitting directly inside
 * lv_course_live_list.
 */
package com.draremex.sifaapplication.goods;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.shown;
import static com.draremex.sifaapplication.TestSupport.home;
import static com.draremex.sifaapplication.TestSupport.idleUntil;
import static com.draremex.sifaapplication.TestSupport.layout;
import static com.draremex.sifaapplication.TestSupport.next;
import static com.draremex.sifaapplication.TestSupport.text;
import static com.draremex.sifaapplication.goods.GoodsFlow.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.goods.GoodsDetailActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyGoodsActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyModuleActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.widget.EmailSendSuccessDialog;
import com.draremex.sifaapplication.widget.EmailWriteDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** My goods and modules from Me, their lives and papers, the lecture notes by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
        // Sign-in follows the shared setup, so every test here starts with a signed-in user,
        // including the one that expects an empty goods list.
        TestSupport.signIn();
    }

    /** An order for goods 2001 that test code marks paid on the backend. */
    static void buy(String goodsId) {
        // first() blocks until the backend answers, so the order id exists before payOrder uses
        // it; the goodsId argument, not a fixed value, picks the goods.
        String orderId = RequestService.createNewApiService().createOrderByAli("alipay", goodsId, "").toBlocking().first().getData().getOrderId();
        // Payment is recorded straight on the test server, with no payment screen;
        // unpaidOrderLeavesMyGoodsEmpty skips this step and expects no goods.
        TestSupport.server().payOrder(orderId);
    }

    /**
     * Goes from Me (home tab 2) to My class and taps the first goods row, so it needs a paid goods
     * already on the server, or the wait for goods rows never ends.
     */
    static MyModuleActivity myModules() {
        HomeActivity home = home(2);
        click(home.findViewById(R.id.id_my_class));
        // next(home) takes the activity that home started, so it must follow the click that starts
        // it.
        MyGoodsActivity goods = next(home);
        RecyclerView list = goods.findViewById(R.id.id_goods_list);
        // Goods arrive from the backend later; an item count alone creates no child views, so
        // layout runs before getChildAt(0) is read.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        click(list.getChildAt(0));
        MyModuleActivity modules = next(goods);
        RecyclerView moduleList = modules.findViewById(R.id.id_module_list);
        // Returns only once the module list has items, so callers can lay it out and tap its first
        // row.
        idleUntil(() -> moduleList.getAdapter().getItemCount() > 0);
        return modules;
    }

    /** The expanded live row of the module list that shows name, after a tap on it. */
    static View liveRow(MyModuleActivity modules, String name) {
        RecyclerView moduleList = modules.findViewById(R.id.id_module_list);
        layout(moduleList);
        // Tapping the first module expands it; its lives load later, so each poll lays the list
        // out again until a view showing name exists.
        click(moduleList.getChildAt(0));
        idleUntil(() -> {
            layout(moduleList);
            return find(moduleList, name) != null;
        });
        // The first tap on the live row shows its buttons; the row is looked up again after layout
        // instead of reusing the tapped view.
        click(row(moduleList, name));
        layout(moduleList);
        return row(moduleList, name);
    }

    /** The row of the inner lives list that holds the text. */
    static View row(View moduleList, String name) {
        // find returns the TextView itself; the climb stops at the view whose parent is
        // lv_course_live_list, which is the row. If the text is absent or no ancestor has that id,
        // the climb fails with an exception instead of returning.
        View row = find(moduleList, name);
        while (((View) row.getParent()).getId() != R.id.lv_course_live_list) row = (View) row.getParent();
        return row;
    }

    @Test
    public void paidGoodsListedUnderMeOpenTheirLivesAndPapers() {
        // Checks the bought goods' name, its one paper opening ExamDetailActivity with paper id
        // 801, and a live whose enter button starts LiveActivity.
        buy("2001");
        MyModuleActivity modules = myModules();
        assertEquals("民法精讲班", text(modules, R.id.id_goods_name));
        ExpandableListView exams = modules.findViewById(R.id.lv_course_exam_list);
        idleUntil(() -> exams.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("共1套试卷", text(modules, R.id.id_exam_size));
        // A collapsed group has no child views, so it is expanded and laid out before the paper is
        // searched for.
        exams.expandGroup(0);
        layout(exams);
        View paper = find(exams, "2017 民法 试卷一 模拟卷");
        // The click goes through the list with the paper's own position, as a tap would; idling
        // lets its effect run before the start button is looked up.
        shown(exams).performItemClick(paper, exams.getPositionForView(paper), 0);
        ShadowLooper.idleMainLooper();
        layout(exams);
        click(exams.findViewById(R.id.id_start_exam));
        // getNextStartedActivity consumes the exam intent, so the later call sees only the
        // LiveActivity start.
        Intent exam = shadowOf(modules).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(801, exam.getIntExtra("PAPER_ID", 0));
        View row = liveRow(modules, "民法总则精讲");
        View enter = row.findViewById(R.id.id_in_live);
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(enter);
        Intent started = shadowOf(modules).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so this passes only when isLive is present and false.
        assertFalse(started.getBooleanExtra("isLive", true));
    }

    @Test
    public void lectureNotesAreMailedToAWellFormedAddressOnly() {
        buy("2001");
        MyModuleActivity modules = myModules();
        RecyclerView moduleList = modules.findViewById(R.id.id_module_list);
        // liveRow leaves the module expanded; the following taps select other lives in that same
        // list.
        liveRow(modules, "民法总则精讲");
        click(row(moduleList, "合同法专题"));
        layout(moduleList);
        // A live without notes gives the toast and no e-mail dialog.
        click(row(moduleList, "合同法专题").findViewById(R.id.id_look_sp));
        assertEquals("暂无讲义", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof EmailWriteDialog);

        click(row(moduleList, "民法总则精讲"));
        layout(moduleList);
        click(row(moduleList, "民法总则精讲").findViewById(R.id.id_look_sp));
        Dialog write = ShadowDialog.getLatestDialog();
        assertEquals(EmailWriteDialog.class, write.getClass());
        ((EditText) write.findViewById(R.id.id_email)).setText("student@example");
        click(write.findViewById(R.id.id_know));
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.id_email)).setText(" student@example.com ");
        // The second address has spaces around it; the test expects the mail receiver without
        // them.
        click(write.findViewById(R.id.id_know));
        // Sending runs asynchronously, so the outbox is read only after the success dialog
        // appears.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EmailSendSuccessDialog);
        // Exactly one mail means the rejected address sent nothing.
        assertEquals(1, TestSupport.server().outbox().size());
        assertEquals("student@example.com", TestSupport.server().outbox().get(0).get("receiver").getAsString());
    }

    @Test
    public void unpaidOrderLeavesMyGoodsEmpty() {
        // The order is created but never paid, so MyGoodsActivity, built directly rather than from
        // the Me tab, should find no goods.
        RequestService.createNewApiService().createOrderByAli("alipay", "2001", "").toBlocking().first();
        MyGoodsActivity goods = Robolectric.buildActivity(MyGoodsActivity.class).setup().get();
        idleUntil(() -> "您还没有直播课程,请在商品中购买".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.id_no_data_layout).getVisibility());
    }

    /** Before purchase the detail's course sheet lists the course modules only, a module's lives without the enter and notes buttons. */
    @Test
    public void detailCourseSheetListsCourseModulesWithoutEnterOrNotes() {
        GoodsDetailActivity detail = BuyGoodsTest.detail("2001");
        RecyclerView modules = detail.findViewById(R.id.lv_course_live_list);
        ExpandableListView exams = detail.findViewById(R.id.lv_course_exam_list);
        idleUntil(() -> {
            // The tap is repeated on every poll until the sheet is shown and both the module and
            // exam lists have loaded.
            click(detail.findViewById(R.id.ll_course_sheet));
            return modules.isShown() && modules.getAdapter().getItemCount() > 0 && exams.getExpandableListAdapter().getGroupCount() > 0;
        });
        layout(modules);
        // Exactly one module and one exam group are expected before purchase.
        assertEquals(1, modules.getAdapter().getItemCount());
        assertEquals("民法直播课", text(modules.getChildAt(0), R.id.id_module_name));
        layout(exams);
        assertEquals(1, exams.getExpandableListAdapter().getGroupCount());
        assertNotNull(find(exams, "民法模考"));
        click(modules.getChildAt(0));
        idleUntil(() -> {
            layout(modules);
            return find(modules, "民法总则精讲") != null;
        });
        click(row(modules, "民法总则精讲"));
        layout(modules);
        // Both the enter and notes buttons stay GONE even on a tapped live row when the goods is
        // not owned.
        assertEquals(View.GONE, row(modules, "民法总则精讲").findViewById(R.id.id_in_live).getVisibility());
        assertEquals(View.GONE, row(modules, "民法总则精讲").findViewById(R.id.id_look_sp).getVisibility());
    }
}
