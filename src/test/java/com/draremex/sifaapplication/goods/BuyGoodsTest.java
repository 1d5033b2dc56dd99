/*
 * Tests the goods screens under Robolectric: the study tab's goods list and my goods, the goods
 * detail, the pay screen with its Alipay and WeChat results, the address check for textbook goods,
 * and the new-user gift. Screens are started by taps and followed with TestSupport.next or open;
 * orders the app creates are read back from TestSupport.server().orders(), whose last entry
 * lastOrder treats as the newest. Paid results are handed to the app by test code, either as a
 * message to the pay screen's handler or through the WeChat entry screen's onResp.
 */
package com.draremex.sifaapplication.goods;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.home;
import static com.draremex.sifaapplication.TestSupport.idleUntil;
import static com.draremex.sifaapplication.TestSupport.layout;
import static com.draremex.sifaapplication.TestSupport.next;
import static com.draremex.sifaapplication.TestSupport.text;
import static com.draremex.sifaapplication.goods.GoodsFlow.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.goods.AddAddressActivity;
import com.draremex.sifaapplication.ui.activity.goods.GoodsDetailActivity;
import com.draremex.sifaapplication.ui.activity.goods.GoodsPayActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyGoodsActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyModuleActivity;
import com.draremex.sifaapplication.ui.activity.goods.NewUserWelcomeGiftActivity;
import com.draremex.sifaapplication.ui.activity.goods.SpecialGoodsActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.widget.PaySuccessDialog;
import com.draremex.sifaapplication.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Goods for sale, goods detail, buying. */
@RunWith(RobolectricTestRunner.class)
public class BuyGoodsTest {
    @Before
    public void setUp() {
        // Every test starts from the common setup with a user signed in, as the orders and paid
        // state belong to that user.
        TestSupport.setUp();
        TestSupport.signIn();
    }

    @Test
    public void studyTabListsGoodsForSaleAndOpensTheDetail() {
        HomeActivity home = home(1);
        RecyclerView list = home.findViewById(R.id.id_goods_list);
        // The goods list loads asynchronously, and layout then creates its rows so find can reach
        // them.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        assertNotNull(find(list, "刑法冲刺班"));
        View row = find(list, "民法精讲班");
        // The tap goes to the parent of the view find returned.
        click((View) row.getParent());
        GoodsDetailActivity detail = next(home);
        idleUntil(() -> text(detail, R.id.tv_course_name).equals("民法精讲班"));
        assertEquals("现在购买", text(detail, R.id.tv_buy_now));

        // My goods shows 民法精讲班, and tapping the card starts a screen with goodsId 2001, the id the
        // later tests use for this goods.
        click(home.findViewById(R.id.id_my_goods));
        View card = home.findViewById(R.id.id_good_item);
        idleUntil(() -> text(card, R.id.tv_course_name).equals("民法精讲班"));
        click(card);
        assertEquals("2001", shadowOf(home).getNextStartedActivity().getStringExtra("goodsId"));
    }

    /**
     * Builds the detail for one goodsId directly and waits until the name is filled, so the
     * buy-now button acts on loaded goods.
     */
    static GoodsDetailActivity detail(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idleUntil(() -> !text(detail, R.id.tv_course_name).isEmpty());
        return detail;
    }

    /** Buy now on goods not paid for leads to payment; Alipay answers unpaid, so the order stays unpaid and pay opens again. */
    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        GoodsDetailActivity detail = detail("2001");
        click(detail.findViewById(R.id.tv_buy_now));
        GoodsPayActivity pay = next(detail);
        // The pay button shows the price, 199.0 for goods 2001.
        assertEquals("确认支付 ￥199.0", text(pay, R.id.id_pay));
        click(pay.findViewById(R.id.id_pay));
        // The failure toast comes after the order request, so it is polled for.
        idleUntil(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonObject order = lastOrder();
        assertEquals("2001", order.getAsJsonArray("goodsIds").get(0).getAsString());
        // The order lists goods 2001 with status 0, unpaid; the pay button stays usable and
        // neither a success dialog nor a next screen appears.
        assertEquals(0, order.get("status").getAsInt());
        assertTrue(pay.findViewById(R.id.id_pay).isClickable());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /**
     * The newest order is the last one in the list; with no orders, size() - 1 is -1 and get
     * throws.
     */
    static JsonObject lastOrder() {
        return TestSupport.server().orders().get(TestSupport.server().orders().size() - 1);
    }

    @Test
    public void detailShowsScoreTeachersAndEvaluations() {
        String appraisal = "{\"liveId\":901,\"score\":8,\"content\":\"讲得很清楚，受益良多，推荐大家来听课\"}";
        // The appraisal is saved through the API before the detail opens, so the evaluation list
        // can include it.
        RequestService.createNewApiService().saveLiveAppraise(appraisal).toBlocking().first();
        GoodsDetailActivity detail = detail("2001");
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> text(root, R.id.tv_evaluate_score).equals("4.0分"));
        assertEquals("限时6.7折", text(root, R.id.tv_jizhe));
        RecyclerView list = detail.findViewById(R.id.lv_course_detail_list);
        click(detail.findViewById(R.id.ll_teacher_introduce));
        layout(list);
        assertNotNull(find(list, "张明"));
        // Each poll taps the evaluate tab again and lays out the list, so the row is found once
        // the evaluations have loaded.
        idleUntil(() -> {
            click(detail.findViewById(R.id.tv_course_evaluate));
            layout(list);
            return find(list, "讲得很清楚，受益良多，推荐大家来听课") != null;
        });
    }

    /** Only goods the server says are paid for, or the free goods, open the modules; others go to payment. */
    @Test
    public void buyNowOpensModulesOnlyForPaidOrFreeGoods() {
        // Goods 34745 are the free goods named in the test's doc, so buy now opens the modules at
        // once.
        GoodsDetailActivity free = detail("34745");
        click(free.findViewById(R.id.tv_buy_now));
        assertEquals(MyModuleActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());

        // An Alipay order for goods 2001 is created through the API but left unpaid, so buy now
        // still leads to payment.
        String orderId = RequestService.createNewApiService().createOrderByAli("alipay", "2001", "").toBlocking().first().getData().getOrderId();
        GoodsDetailActivity unpaid = detail("2001");
        click(unpaid.findViewById(R.id.tv_buy_now));
        assertEquals(GoodsPayActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());

        // After the server marks the order paid, a fresh detail reads the new state: the button
        // turns into 进入直播 and opens the modules with the goods, id 2001, as a serializable extra.
        TestSupport.server().payOrder(orderId);
        GoodsDetailActivity paid = detail("2001");
        assertEquals("进入直播", text(paid, R.id.tv_buy_now));
        click(paid.findViewById(R.id.tv_buy_now));
        Intent modules = shadowOf(paid).getNextStartedActivity();
        assertEquals(MyModuleActivity.class.getName(), modules.getComponent().getClassName());
        assertEquals(2001, ((UserGoods.DataEntity) modules.getSerializableExtra("goods")).getId());
    }

    /** A paid result, here handed over by test code, shows the validity date and leads to my goods. */
    @Test
    public void paidResultShowsSuccessAndLeadsToMyGoods() {
        GoodsDetailActivity detail = detail("2001");
        click(detail.findViewById(R.id.tv_buy_now));
        GoodsPayActivity pay = next(detail);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        ((Handler) TestSupport.field(pay, "mHandler")).obtainMessage(1, result).sendToTarget();
        // Running the looper delivers the message, and the success dialog opens.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PaySuccessDialog.class, dialog.getClass());
        // The dialog's validity line must begin with the end date the pay screen shows, trimmed.
        assertTrue(text(dialog.findViewById(android.R.id.content), R.id.id_course_time).startsWith("课程有效期至:" + text(pay, R.id.id_end_time).trim()));
        // Dismissing the dialog opens my goods and finishes the pay screen.
        click(dialog.findViewById(R.id.id_know));
        assertEquals(MyGoodsActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    /** WeChat's answer, here handed over by test code, reaches pay through the entry screen: -2 opens pay again, 0 shows success. */
    @Test
    public void wechatPayNeedsWechatAndItsAnswerReachesPay() {
        GoodsDetailActivity detail = detail("2001");
        click(detail.findViewById(R.id.tv_buy_now));
        // The controller is kept so the test can pause and resume the pay screen around WeChat's
        // answer, as when the app leaves for WeChat and comes back.
        ActivityController<GoodsPayActivity> controller = TestSupport.open(detail);
        GoodsPayActivity pay = controller.get();
        int orders = TestSupport.server().orders().size();
        click(pay.findViewById(R.id.id_wechat_apy));
        click(pay.findViewById(R.id.id_pay));
        // Without WeChat installed the app only shows a toast, and the order count stays the same.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, TestSupport.server().orders().size());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm with the shadow package manager lets the next
        // tap go on and create a weixin order.
        shadowOf(pay.getPackageManager()).installPackage(wechat);
        click(pay.findViewById(R.id.id_pay));
        idleUntil(() -> TestSupport.server().orders().size() == orders + 1);
        assertEquals("weixin", lastOrder().get("payType").getAsString());
        controller.pause();
        // Answer -2 leaves the order unpaid with the pay button usable and no dialog; answer 0
        // then shows the success dialog.
        wechatAnswers(-2);
        controller.resume();
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertTrue(pay.findViewById(R.id.id_pay).isClickable());
        assertNull(ShadowDialog.getLatestDialog());

        controller.pause();
        wechatAnswers(0);
        controller.resume();
        assertEquals(PaySuccessDialog.class, ShadowDialog.getLatestDialog().getClass());
    }

    /** What WeChat does after pay: it opens the app's entry screen with its answer. */
    private static void wechatAnswers(int errCode) {
        // The entry screen receives WeChat's answer. BaseResp is abstract, so an empty anonymous
        // subclass carries errCode, and the screen finishes after onResp.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        BaseResp answer = new BaseResp() {};
        answer.errCode = errCode;
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
    }

    /** Goods with a textbook need a delivery address before any order is made. */
    @Test
    public void textbookGoodsAskForAnAddressFirst() {
        // Goods 2002 carry a textbook. Paying first shows a dialog; confirming opens
        // AddAddressActivity with userinfo set to true, and no order is created.
        GoodsDetailActivity detail = detail("2002");
        click(detail.findViewById(R.id.tv_buy_now));
        GoodsPayActivity pay = next(detail);
        int orders = TestSupport.server().orders().size();
        click(pay.findViewById(R.id.id_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        Intent address = shadowOf(pay).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), address.getComponent().getClassName());
        assertTrue(address.getBooleanExtra("userinfo", false));
        assertEquals(orders, TestSupport.server().orders().size());
    }

    /** The new-user gift lists goods offered to new users; buying one sends strategy 1 with the order. */
    @Test
    public void newUserGiftGoodsAreOrderedWithTheNewUserStrategy() {
        NewUserWelcomeGiftActivity gift = Robolectric.buildActivity(NewUserWelcomeGiftActivity.class).setup().get();
        click(gift.findViewById(R.id.id_new_user_gift));
        // The gift screen starts the special goods screen only after a request, so the test waits
        // for the started intent.
        idleUntil(() -> shadowOf(gift).peekNextStartedActivity() != null);
        SpecialGoodsActivity special = next(gift);
        RecyclerView list = special.findViewById(R.id.id_goods_list);
        layout(list);
        click((View) find(list, "民法精讲班").getParent());
        GoodsDetailActivity detail = next(special);
        idleUntil(() -> text(detail, R.id.tv_course_name).equals("民法精讲班"));
        click(detail.findViewById(R.id.tv_buy_now));
        GoodsPayActivity pay = next(detail);
        click(pay.findViewById(R.id.id_pay));
        idleUntil(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The order the pay screen creates for this goods carries strategyId 1, though Alipay
        // again answers with the failure toast.
        assertEquals("1", lastOrder().get("strategyId").getAsString());
    }
}
