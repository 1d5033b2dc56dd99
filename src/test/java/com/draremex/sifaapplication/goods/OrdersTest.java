package com.draremex.sifaapplication.goods;

import static com.draremex.sifaapplication.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.order.ExpressActivity;
import com.draremex.sifaapplication.ui.activity.order.MyOrderActivity;
import com.draremex.sifaapplication.url.RequestService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Issue 8: my orders from Me (paid ones only) and parcel tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void setUp() {
        GoodsFlow.signIn();
    }

    @Test
    public void paidOrdersAreListedAndTheirParcelTracked() {
        RequestService.createNewApiService().createOrderByAli("alipay", "2002", "").toBlocking().first();
        String orderId = RequestService.createNewApiService().createOrderByAli("alipay", "2001", "").toBlocking().first().getData().getOrderId();
        TestSupport.server().payOrder(orderId);
        TestSupport.server().shipOrder(orderId, "shunfeng", "SF1001");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        GoodsFlow.click(home.findViewById(R.id.ll_order_linearlayout));
        MyOrderActivity orders = GoodsFlow.<MyOrderActivity>open(home).get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        GoodsFlow.layout(list);
        assertEquals("民法精讲班", GoodsFlow.text(list.getChildAt(0), R.id.tv_course_name));
        assertEquals("运单号：SF1001", GoodsFlow.text(list.getChildAt(0), R.id.tv_order_number));
        GoodsFlow.click(list.getChildAt(0).findViewById(R.id.ll_item_order_root));
        ExpressActivity express = GoodsFlow.<ExpressActivity>open(orders).get();
        WebView page = express.findViewById(R.id.web_view);
        assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1001", shadowOf(page).getLastLoadedUrl());
    }
}
