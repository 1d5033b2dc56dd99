/*
 * Tests that My orders under Me lists only paid orders and that tapping one opens its parcel
 * tracking page. The single test makes two orders through RequestService, pays and ships one on
 * the test server, then goes from home tab 2 to MyOrderActivity and from its row to
 * ExpressActivity, checking the WebView's loaded URL.
 */
package com.draremex.sifaapplication.goods;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.home;
import static com.draremex.sifaapplication.TestSupport.idleUntil;
import static com.draremex.sifaapplication.TestSupport.layout;
import static com.draremex.sifaapplication.TestSupport.next;
import static com.draremex.sifaapplication.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RobolectricTestRunner;

/** My orders from Me (paid ones only) and parcel tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.signIn();
    }

    @Test
    public void paidOrdersAreListedAndTheirParcelTracked() {
        // This order for 2002 is never paid; the item count of 1 below shows it is left out.
        RequestService.createNewApiService().createOrderByAli("alipay", "2002", "").toBlocking().first();
        String orderId = RequestService.createNewApiService().createOrderByAli("alipay", "2001", "").toBlocking().first().getData().getOrderId();
        TestSupport.server().payOrder(orderId);
        // The carrier code and waybill number set here come back as the type and postid query
        // parameters of the tracking URL.
        TestSupport.server().shipOrder(orderId, "shunfeng", "SF1001");

        HomeActivity home = home(2);
        click(home.findViewById(R.id.ll_order_linearlayout));
        MyOrderActivity orders = next(home);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("民法精讲班", text(list.getChildAt(0), R.id.tv_course_name));
        assertEquals("运单号：SF1001", text(list.getChildAt(0), R.id.tv_order_number));
        // The click goes to ll_item_order_root inside the row, not to the row view itself.
        click(list.getChildAt(0).findViewById(R.id.ll_item_order_root));
        ExpressActivity express = next(orders);
        WebView page = express.findViewById(R.id.web_view);
        // The WebView shadow records the last URL the activity loaded, with no network involved.
        assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1001", shadowOf(page).getLastLoadedUrl());
    }
}
