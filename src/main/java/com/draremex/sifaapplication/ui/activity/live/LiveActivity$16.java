/*
 * Switches between the not-started layout and tv_line_way. When unstart is true,
 * live_unstart_layout becomes VISIBLE (0) and tv_line_way GONE (8), and when it is false the
 * reverse happens. Each view is null-checked on its own, so one can update while the other is
 * skipped.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.widget.RelativeLayout;
import android.widget.TextView;

class LiveActivity$16
    implements Runnable
{
    final LiveActivity activity;
    final boolean unstart;

    public void run()
    {
        int j = 8;
        if (activity.live_unstart_layout != null)
        {
            RelativeLayout relativelayout = activity.live_unstart_layout;
            int k;
            if (unstart)
                k = 0;
            else
                k = 8;
            relativelayout.setVisibility(k);
        }
        if (activity.tv_line_way != null)
        {
            TextView textview = activity.tv_line_way;
            int i = j;
            if (!unstart)
                i = 0;
            textview.setVisibility(i);
        }
    }

    LiveActivity$16(LiveActivity activity, boolean flag)
    {
        this.activity = activity;
        unstart = flag;
    }
}
