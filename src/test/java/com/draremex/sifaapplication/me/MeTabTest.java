/*
 * Tests of the Me tab (home tab 2) logged out and logged in. setUp does not sign in, so the first
 * test runs logged out and the second signs in itself and records viewing time before opening
 * home. Entries are checked by clicking each one and reading MeFlow.started, which returns the
 * short class name of the next started screen, or null if none.
 */
package com.draremex.sifaapplication.me;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The Me tab logged out and logged in, its statistics, exam countdown and entries. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void loggedOutOffersLoginAndGatesEntries() {
        HomeActivity home = TestSupport.home(2);
        // The countdown shows the calendar days to the next 26 August, on either side of the exam.
        LocalDate today = LocalDate.now(), exam = LocalDate.of(today.getYear(), 8, 26);
        // If today is 27 August the count runs to next year's 26 August; on 26 August itself
        // isAfter is false and the count is 0, shown as "000".
        long days = ChronoUnit.DAYS.between(today, today.isAfter(exam) ? exam.plusYears(1) : exam);
        // %03d pads to three digits, so 5 days shows as "005".
        assertEquals(String.format("%03d", days), text(home, R.id.id_test_time));
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_to_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.id_study_status_layout).getVisibility());
        // Logged out, the bank entry starts no screen and only toasts, while settings goes to
        // login.
        click(home.findViewById(R.id.id_bank_linearlayout));
        assertNull(MeFlow.started(home));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(home.findViewById(R.id.id_setting_linearlayout));
        assertEquals(".ui.activity.loginAndRegister.LoginActivity", MeFlow.started(home));
    }

    @Test
    public void loggedInShowsStatisticsAndOpensEntries() {
        SPUtils sp = TestSupport.signIn();
        // One record with duration 5400 s is sent; 5400 / 60 = 90 minutes, which the tab shows as
        // 01时30分.
        RequestService.createApiService().getVideoRecord("[{\"videoId\":1,\"duration\":5400,\"watchTime\":1000}]").toBlocking().first();
        HomeActivity home = TestSupport.home(2);
        TextView watched = home.findViewById(R.id.id_study_sum);
        TestSupport.idleUntil(() -> watched.getText().toString().equals("01时30分"));
        assertEquals(sp.getUser().getNickName(), text(home, R.id.id_phone_num));
        assertEquals("1/时", text(home, R.id.id_video_study));
        assertEquals(View.GONE, home.findViewById(R.id.id_to_login).getVisibility());
        // entries and screens are paired by index, so both arrays must keep the same order and
        // length; the loop runs over screens.length.
        int[] entries = {R.id.id_bank_linearlayout, R.id.id_setting_linearlayout, R.id.id_my_class, R.id.ll_order_linearlayout,
                R.id.id_to_photo, R.id.id_video_cache, R.id.id_player_linearlayout};
        String[] screens = {".ui.activity.userinfo.TomatoStatisticsActivity", ".ui.activity.SettingActivity", ".ui.activity.goods.MyGoodsActivity",
                ".ui.activity.order.MyOrderActivity", ".ui.activity.userinfo.UserInfoActivity", ".ui.activity.video.CacheListActivity",
                ".ui.activity.player.HistoryPlayActivity"};
        for (int i = 0; i < screens.length; i++) {
            click(home.findViewById(entries[i]));
            // getNextStartedActivity consumes each intent, so each check sees only the screen its
            // own click started.
            assertEquals(screens[i], MeFlow.started(home));
        }
    }
}
