/*
 * Robolectric tests of start-up through the splash screen. launch builds SplashActivity and idles
 * the looper 2100 ms so that its delayed work runs. One test checks that the guide appears only on
 * the first run. The other checks that the splash screen's study-day count rises once per calendar
 * day and that each user keeps a single StudyDay row.
 */
package com.draremex.sifaapplication;

import static com.draremex.sifaapplication.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.draremex.sifaapplication.bean.user.StudyDay;
import com.draremex.sifaapplication.ui.activity.GuideActivity;
import com.draremex.sifaapplication.ui.activity.SelectExamDirectionActivity;
import com.draremex.sifaapplication.ui.activity.SplashActivity;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2100 ms covers the same span StartApp idles through in two steps (1000 + 1100).
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        return splash;
    }

    private static String days(Activity splash) {
        return TestSupport.text(splash, R.id.id_days);
    }

    @Test
    public void firstRunShowsGuideThenLaterRunsOpenTheDirectionPicker() {
        Activity guide = TestSupport.next(launch());
        assertEquals(GuideActivity.class, guide.getClass());
        StartApp.swipeToLastPage(guide);
        click(guide.findViewById(R.id.id_comeing));
        assertEquals(SelectExamDirectionActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A second launch, with state kept from the first, skips the guide.
        assertEquals(SelectExamDirectionActivity.class, TestSupport.next(launch()).getClass());
    }

    @Test
    public void studyDaysCountOncePerDay() {
        assertEquals("1", days(launch()));
        // A second launch on the same day leaves the count unchanged.
        assertEquals("1", days(launch()));

        List<StudyDay> rows = SiFaApplication.getDb().query(new QueryBuilder(StudyDay.class).whereEquals("uid", "123456sifa"));
        StudyDay row = rows.get(0);
        // Backdating the stored day makes the next launch see a new day. The count then rises to
        // 2, and the existing row is updated rather than a second row added.
        row.setUdate("2000-01-01");
        SiFaApplication.getDb().update(row);
        assertEquals("2", days(launch()));
        assertEquals(1, SiFaApplication.getDb().query(new QueryBuilder(StudyDay.class).whereEquals("uid", "123456sifa")).size());
    }
}
