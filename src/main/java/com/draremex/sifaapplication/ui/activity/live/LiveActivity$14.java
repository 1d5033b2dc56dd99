/*
 * Shows a fixed position, timeNow, in tv_current_progress and on sk, null-checking each because
 * unbind may have cleared them. The long is cast to int, so values beyond int range wrap.
 */
package com.draremex.sifaapplication.ui.activity.live;

import com.draremex.sifaapplication.utils.TimeUtils;

class LiveActivity$14
    implements Runnable
{
    final LiveActivity activity;
    final long timeNow;

    public void run()
    {
        if (activity.tv_current_progress != null)
            activity.tv_current_progress.setText(TimeUtils.formatTime((int)timeNow));
        if (activity.sk != null)
            activity.sk.setProgress((int)timeNow);
    }

    LiveActivity$14(LiveActivity activity, long l)
    {
        this.activity = activity;
        timeNow = l;
    }
}
