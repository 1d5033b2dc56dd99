/*
 * Countdown timer that pushes currentVideoProgress to updateProgress on each tick and hides the
 * controller when the time runs out. The two constructor values are the total time and the tick
 * interval.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.os.CountDownTimer;

class LiveActivity$13 extends CountDownTimer
{
    final LiveActivity activity;

    public void onFinish()
    {
        activity.hideController();
    }

    public void onTick(long l)
    {
        activity.updateProgress(activity.currentVideoProgress);
    }

    LiveActivity$13(LiveActivity activity, long l, long l1)
    {
        super(l, l1);
        this.activity = activity;
    }
}
