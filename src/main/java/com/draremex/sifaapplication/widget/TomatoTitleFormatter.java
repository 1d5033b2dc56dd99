/*
 * Builds the calendar header text from the shown month, formatted as year and month digits with
 * Chinese unit marks, followed by the tomato total passed in at construction.
 */
package com.draremex.sifaapplication.widget;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Calendar header showing the month with the user's tomato total.
 */
public class TomatoTitleFormatter implements TitleFormatter {
    private final String tomatoSize;

    public TomatoTitleFormatter(String tomatoSize) {
        this.tomatoSize = tomatoSize;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        // SimpleDateFormat is not thread-safe, so a new instance per call shares no state.
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(day.getDate()) + "  番茄总数:" + tomatoSize;
    }
}
