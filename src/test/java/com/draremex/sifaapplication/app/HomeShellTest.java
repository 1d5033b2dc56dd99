/*
 * Robolectric tests of the app shell: the direction picker, Home tabs and back, the update check,
 * settings and the small info screens, the study-tab banner and the image viewer. Each test first
 * runs TestSupport.setUp, which returns the BackendServer the tests then control. The tests build
 * activities with Robolectric, click views and advance the main looper. They then assert on
 * started intents, toasts, dialogs, loaded URLs and values read back through sp(). One test
 * changes the server's version and resets it in a finally block, so that shared state does not
 * leak into other tests.
 */
package com.draremex.sifaapplication.app;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.home;
import static com.draremex.sifaapplication.TestSupport.open;
import static com.draremex.sifaapplication.TestSupport.sp;
import static com.draremex.sifaapplication.TestSupport.tab;
import static com.draremex.sifaapplication.TestSupport.text;
import static com.draremex.sifaapplication.app.AppFlow.dialog;
import static com.draremex.sifaapplication.app.AppFlow.started;
import static com.draremex.sifaapplication.app.AppFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.server.BackendServer;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.ui.activity.SelectExamDirectionActivity;
import com.draremex.sifaapplication.ui.activity.SettingActivity;
import com.draremex.sifaapplication.ui.activity.goods.GoodsDetailActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.AboutActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.AnswerActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.ImageActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.QQActivity;
import com.draremex.sifaapplication.ui.fragment.DiscoverFragment;
import com.draremex.sifaapplication.ui.fragment.ExamFragment;
import com.draremex.sifaapplication.ui.fragment.MeFragment;
import com.draremex.sifaapplication.widget.UpdateDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.bgabanner.BGABanner;

/** Direction picker, Home tabs and back, update check, settings and the small screens, ads, image viewer. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    @Rule
    public final TestSupport.Noon noon = new TestSupport.Noon();
    /**
     * This is the server instance returned by TestSupport.setUp for the current test. The tests
     * use it to set the reported version and to build expected URLs from baseUrl().
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    /**
     * Builds the picker with the given SELECT_DIRECTION_TYPE extra and calls directionTiles once
     * before returning. That result is discarded here, and tap looks the tiles up again on every
     * call.
     */
    private static Activity picker(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectExamDirectionActivity.class)
                .putExtra("SELECT_DIRECTION_TYPE", type);
        Activity picker = Robolectric.buildActivity(SelectExamDirectionActivity.class, intent).setup().get();
        TestSupport.directionTiles(picker);
        return picker;
    }

    private static void tap(Activity picker, int tile) {
        // tile is a child index into the container returned by directionTiles, so 0 means the
        // first tile.
        click(TestSupport.directionTiles(picker).getChildAt(tile));
    }

    @Test
    public void firstDirectionChoiceIsStoredAndOpensHomeWhileClosedOnesWait() {
        // Type 1 is the path that starts HomeActivity after a choice. The settings path in the
        // next test sends type 0 and starts nothing.
        Activity picker = picker(1);
        // Tile 1 is a direction that is not open yet: it only raises the toast, and the picker
        // stays on screen.
        tap(picker, 1);
        assertEquals("敬请期待!", toast());
        assertFalse(picker.isFinishing());

        // Tile 0 finishes the picker, starts Home and stores the category id, the direction id,
        // the child category id and the direction tree JSON.
        tap(picker, 0);
        assertTrue(picker.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(picker));
        assertEquals(100407, sp().getCategoryId());
        assertEquals(645, sp().getDirectionId());
        assertEquals(100423, sp().getCategoryChildId());
        assertTrue(sp().getDirectionTreeJson().contains("民法"));
    }

    @Test
    public void changingTheDirectionFromSettingsRebuildsHome() {
        TestSupport.signIn();
        // The controller is kept, not just its activity, so that home.get() can be read again
        // after the picker acts.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.id_exchange_linearlayout);
        // This uses peek, so the intent stays queued and open(settings) can still act on it.
        assertEquals(0, shadowOf(settings).peekNextStartedActivity().getIntExtra("SELECT_DIRECTION_TYPE", -1));
        // The category is set to a different value first. Reading 100407 back afterwards then
        // shows that choosing tile 0 wrote it.
        sp().setCategoryId(1);
        Activity picker = open(settings).get();
        TestSupport.directionTiles(picker);
        // The Home instance is held from before the choice. home.get() returning a different
        // object afterwards is what shows that Home was rebuilt.
        Activity before = home.get();
        tap(picker, 0);
        assertTrue(picker.isFinishing());
        // In type 0 the picker only finishes, so no start is recorded.
        assertEquals(null, started(picker));
        assertEquals(100407, sp().getCategoryId());
        assertNotSame(before, home.get());
    }

    @Test
    public void homeTabsOpenTheirScreensAndDoubleBackExits() {
        TestSupport.direction();
        HomeActivity home = home(0);
        // Each tab's fragment is looked up by a tag equal to its tab title.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("题库") instanceof ExamFragment);
        tab(home, 1);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("学习") instanceof DiscoverFragment);
        click(home.findViewById(R.id.iv_free_class)); // 免费视频 shows signed out, and asks to log in first
        // getNextStartedActivity pops the login intent, so it cannot be mistaken for a later
        // start.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab(home, 2);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("我") instanceof MeFragment);
        assertTrue(home.findViewById(R.id.id_to_login).isShown());

        // The first back only raises the exit toast. Idling 2100 ms lets that press lapse, so the
        // next back again counts as a first press and leaves Home open. Only the back that follows
        // it at once finishes the activity.
        back(home);
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    private static void back(Activity activity) {
        // Both the DOWN and UP events are sent, and the main looper is then idled so that any work
        // the key posted, such as a toast or a finish, has run before the assertions.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** The app is 3.0.0: only a newer server version asks, and a 2.9.11 must not count as newer. */
    @Test
    public void onlyANewerVersionOffersTheUpdateWhichDownloadsTheApk() {
        TestSupport.direction();
        try {
            // Each version gets a fresh HomeActivity and two seconds of looper time for the check
            // to answer before asserting that no UpdateDialog is the latest. The version string is
            // the assertion message, so a failure names it.
            for (String older : new String[]{"3.0.0", "2.9.11"}) {
                server.setVersion(older);
                Robolectric.buildActivity(HomeActivity.class).setup();
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                assertFalse(older, dialog() instanceof UpdateDialog);
            }
            server.setVersion("3.0.1");
            Robolectric.buildActivity(HomeActivity.class).setup();
            // With 3.0.1 the dialog comes up asynchronously, so the test waits for it instead of
            // idling for a fixed time.
            TestSupport.idleUntil(() -> dialog() instanceof UpdateDialog);
            File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), Constants.UPDATE_APK_NAME);
            // The APK is deleted first, and File.length() is 0 for a missing file. A length above
            // 0 can therefore only come from this download.
            apk.delete();
            click(dialog().findViewById(R.id.id_dialog_right));
            // The test waits until the file has bytes and the dialog is no longer showing.
            TestSupport.idleUntil(() -> apk.length() > 0 && !dialog().isShowing());
        } finally {
            // The reset runs even when an assertion fails, leaving the server at a version below
            // 3.0.0 for later tests.
            server.setVersion("1.0.0");
        }
    }

    @Test
    public void settingsSwitchCacheAndTheSmallScreens() {
        TestSupport.signIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ImageView mobileData = settings.findViewById(R.id.id_is234G);
        // Each click flips the stored mobile-data flag and swaps the drawable. The drawable is
        // checked through the resource it was created from, and a second click turns the flag back
        // off.
        click(mobileData);
        assertTrue(sp().is234g());
        assertEquals(R.drawable.switch_on, shadowOf(mobileData.getDrawable()).getCreatedFromResId());
        click(mobileData);
        assertFalse(sp().is234g());
        click(settings, R.id.id_clear_linearlayout);
        assertEquals("清理完成", toast());

        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label is the app version with a leading V.
        assertEquals("V3.0.0", text(about, R.id.tv_version_code));
        click(about, R.id.rl_user_agreement);
        // The agreement screen is the activity that About started. Its WebView must have loaded
        // the bundled asset page.
        Activity agreement = open(about).get();
        assertEquals("file:///android_asset/aboutus.htm", shadowOf((WebView) agreement.findViewById(R.id.wv)).getLastLoadedUrl());

        Activity qq = Robolectric.buildActivity(QQActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) qq.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is already filled once the QQ screen is set up, before any click.
        assertEquals("100000001", clipboard.getText().toString());
        click(qq, R.id.id_to_qq);
        // Robolectric's package manager has no apps installed by default, so the QQ button takes
        // its not-installed branch.
        assertEquals("您还未安装QQ", toast());

        Activity answer = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.wv)).getLastLoadedUrl().contains("ntalker.com"));
    }

    @Test
    public void studyTabBannerShowsTheAdsAndOpensTheirTargets() {
        TestSupport.signIn();
        HomeActivity home = home(1);
        BGABanner banner = home.findViewById(R.id.banner_discover);
        // The three ads arrive from the server asynchronously. In order, they lead to a live room,
        // goods 2001 and a web page opened with ACTION_VIEW.
        TestSupport.idleUntil(() -> banner.getItemCount() == 3);
        showAndTap(banner, 0);
        // The first ad's start is awaited with started(), which peeks. The popping
        // getNextStartedActivity below still receives that intent.
        TestSupport.idleUntil(() -> started(home) != null);
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra("isLive", false));
        showAndTap(banner, 1);
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2001", goods.getStringExtra("goodsId"));
        showAndTap(banner, 2);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.baseUrl() + "share/notice.html", page.getDataString());
    }

    /**
     * Waits until the banner shows the ad and has settled, then taps it. A touch on the first ad
     * starts the banner playing by itself.
     */
    private static void showAndTap(BGABanner banner, int ad) {
        // Each poll advances 500 ms of looper time, so the banner's own paging can move on, until
        // the current item is the wanted ad.
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return banner.getCurrentItem() == ad;
        });
        // After reaching the item, one more second of looper time lets the page settle before the
        // tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Thread.sleep(1100); // the banner drops a second tap within a second of real time
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Ads after the first are tapped as clicks on their image views. The first ad gets a raw
        // touch pair instead.
        if (ad > 0) {
            click(banner.getItemImageView(ad));
            return;
        }
        // The DOWN and UP events sit at the banner's centre, at the same point, with UP 50 ms
        // after DOWN. For a 1080x400 banner that is (540, 200), which reads as a tap, not a drag.
        float x = banner.getWidth() / 2f, y = banner.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void imageViewerShowsTheImageAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("url", server.baseUrl() + "media/ad1.png");
        Activity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ImageView photo = viewer.findViewById(R.id.iv_photo);
        TestSupport.idleUntil(() -> photo.getDrawable() != null);
        // The drawable's class must come from Glide's package.
        assertTrue(photo.getDrawable().getClass().getName().startsWith("com.bumptech.glide"));
        back(viewer);
        assertTrue(viewer.isFinishing());
    }
}
