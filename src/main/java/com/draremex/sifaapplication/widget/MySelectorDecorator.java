/*
 * shouldDecorate returns true, so the calendar gives every day this state list as its selection
 * background. A checked day view shows the primary-colour oval; any other state shows transparent.
 */
package com.draremex.sifaapplication.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.draremex.sifaapplication.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Draws the selected day of the calendar as a filled circle in the primary colour.
 */
public class MySelectorDecorator implements DayViewDecorator {
    private final StateListDrawable drawable = new StateListDrawable();

    public MySelectorDecorator(Activity context) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(context.getResources().getColor(R.color.primary));
        // States are matched in the order they were added, and the empty set matches any state, so
        // the checked entry must come first.
        drawable.addState(new int[]{android.R.attr.state_checked}, circle);
        drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
