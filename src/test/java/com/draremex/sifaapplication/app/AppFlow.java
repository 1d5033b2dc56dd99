/*
 * Static helpers for the app-area Robolectric tests. They read which activity a screen started,
 * fill an EditText found by id, and read or wait for the latest toast and dialog through
 * Robolectric's shadows.
 */
package com.draremex.sifaapplication.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.draremex.sifaapplication.TestSupport;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the app-area tests: typing, the screen started last, toasts and dialogs. */
final class AppFlow {
    private AppFlow() {}

    /**
     * This peeks rather than pops, so a later getNextStartedActivity still finds the same intent.
     * It returns null when no start was recorded.
     */
    static String started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text shows. */
    static void toastShows(String text) {
        // The comparison is text.equals(latest), so a null latest toast just keeps the wait going;
        // text itself must not be null.
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
