/*
 * Robolectric walk-through of app start-up. After TestSupport.setUp, the test builds the splash
 * screen, advances the main looper past its timers, and follows each started activity through the
 * guide and the direction picker to home. At each stop, show prints the visible view tree with
 * resource entry names and texts. It then renders the decor view into a 720 by 1280 PNG.
 * swipeToLastPage and show are package-visible, and StartTest reuses swipeToLastPage.
 */
package com.draremex.sifaapplication;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start on its host: `mvn -B test -Dtest=StartApp`. Starts the backend, points the app at it,
 * launches the manifest's launcher activity and walks splash, guide and direction picker to Home,
 * printing each screen's views and saving a screenshot under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first 1000 ms lets the splash screen render before its screenshot. The later 1100 ms
        // lets its delayed start of the next screen run; without it, next fails because no
        // activity was started.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        show("splash", splash);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Activity guide = TestSupport.next(splash);
        show("guide", guide);
        // The click on id_comeing comes only after the pager is on its last page. Here
        // performClick is called directly, without the shown check of TestSupport.click.
        StartApp.swipeToLastPage(guide);
        guide.findViewById(R.id.id_comeing).performClick();
        Activity picker = TestSupport.next(guide);
        // directionTiles waits until the first tile carries a tag, so the list holds its
        // directions before the screenshot and the tap on tile 0.
        RecyclerView directions = TestSupport.directionTiles(picker);
        show("directions", picker);
        directions.getChildAt(0).performClick();
        Activity home = TestSupport.next(picker);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        show("home", home);
    }

    static void swipeToLastPage(Activity guide) {
        ViewPager pages = guide.findViewById(R.id.id_guide);
        // Page indexes are zero-based, so count - 1 is the last page. idleMainLooper then runs the
        // work the page change posted.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root.findViewById(android.R.id.content), "  ");
        // Exact specs of 720 by 1280 px match the w360dp-h640dp xhdpi qualifier at 2 px per dp, so
        // layout and bitmap have the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots on first use. The result is ignored because the directory may
        // already exist.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // IDs above 0xffffff carry a package byte and so come from resources with an entry name.
        // Unset IDs (-1) and generated IDs print without one.
        String id = view.getId() > 0xffffff ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
