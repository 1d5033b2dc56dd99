package com.draremex.sifaapplication.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.exam.TrueExamActivity;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.NewGiftDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** After login the exam tab asks for the user's info, and a new user is offered the gift once; the gift opens the past papers. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void newUserIsOfferedTheGiftUntilTakingIt() {
        SPUtils sp = TestSupport.signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NewGiftDialog);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(sp.getBoolean("IS_NEW_USER" + sp.getUid()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_gift).getVisibility());
        // until the gift is taken, a new user is sent to it instead of the past papers
        assertNull(pastPapers(home));
        assertEquals("请先去领取新人礼包吧!", ShadowToast.getTextOfLatestToast());
        TestSupport.click(gift.findViewById(R.id.id_new_user_gift));
        ShadowLooper.idleMainLooper();
        Activity welcome = TestSupport.next(home);
        TestSupport.click(welcome.findViewById(R.id.id_new_user_gift));
        TestSupport.idleUntil(() -> ".ui.activity.goods.SpecialGoodsActivity".equals(MeFlow.started(welcome)));
        assertEquals(TrueExamActivity.class.getName(), pastPapers(home).getComponent().getClassName());
        // Back on home, the user's info is asked again, and the gift is not offered a second time.
        sp.putBoolean("IS_NEW_USER" + sp.getUid(), false);
        controller.pause().resume();
        TestSupport.idleUntil(() -> sp.getBoolean("IS_NEW_USER" + sp.getUid()));
        ShadowLooper.idleMainLooper();
        assertSame(gift, ShadowDialog.getLatestDialog());
    }

    private static Intent pastPapers(HomeActivity home) {
        TestSupport.setStatic(AvoidDoubleClickUtil.class, "lastClickTime", 0L);
        TestSupport.idleUntil(() -> home.findViewById(R.id.exam_zt).isShown()); // the exam tab has loaded
        TestSupport.click(home.findViewById(R.id.exam_zt));
        return shadowOf(home).getNextStartedActivity();
    }
}
