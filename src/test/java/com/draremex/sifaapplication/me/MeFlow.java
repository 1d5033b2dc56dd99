package com.draremex.sifaapplication.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.utils.SPUtils;

/** Shared steps of the Me tests: a live's tomatoes and the screen started last. */
final class MeFlow {
    private MeFlow() {}

    /** The 5 tomatoes LiveEvaluateActivity records for rating a live, on the given day (yyyy-MM-dd). */
    static Tomato liveTomato(SPUtils sp, String day) {
        Tomato tomato = new Tomato();
        tomato.setTid(sp.getUid() + "_" + System.nanoTime());
        tomato.setCustomerId(sp.getUid());
        tomato.setType(1);
        tomato.setSubType(1);
        tomato.setContent("5");
        tomato.setTomatoType(4);
        tomato.setTmonth(day.substring(0, 7));
        tomato.setTday(day);
        return tomato;
    }

    /** Class name of the screen that from started last, or null. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }
}
