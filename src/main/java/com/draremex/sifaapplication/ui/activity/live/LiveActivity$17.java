/*
 * Stops the activity's timerCount if one has been set; a null timer is skipped, since there is
 * nothing to cancel.
 */
package com.draremex.sifaapplication.ui.activity.live;

class LiveActivity$17
    implements Runnable
{
    final LiveActivity activity;

    LiveActivity$17(LiveActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (activity.timerCount != null)
            activity.timerCount.cancel();
    }
}
