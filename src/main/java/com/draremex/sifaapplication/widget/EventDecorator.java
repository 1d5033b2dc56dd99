/*
 * Marks a set of calendar days with a DotSpan: shouldDecorate picks the days in the set, and
 * decorate adds the span to them.
 */
package com.draremex.sifaapplication.widget;

import android.graphics.Bitmap;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.draremex.sifaapplication.widget.calendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {
    private Bitmap bitmap;
    private HashSet<CalendarDay> dates;

    private int color;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copied into a HashSet, so later changes to the caller's collection have no effect and
        // duplicate days collapse to one.
        this.dates = new HashSet<>(dates);
    }

    public EventDecorator(Bitmap bitmap, int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);
        this.bitmap = bitmap;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The two-argument constructor leaves bitmap null, and that null is passed to DotSpan as
        // is.
        view.addSpan(new DotSpan(bitmap, 5.0F, color));
    }
}
