/*
 * Shows or hides iv_cache according to flag and starts or ends objectAnimator with it: true gives
 * VISIBLE (0) and start, false gives GONE (8) and end.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.widget.ImageView;

class LiveActivity$15
    implements Runnable
{
    final LiveActivity activity;
    final boolean flag;

    public void run()
    {
        boolean flag1 = true;
        if (activity.iv_cache != null)
        {
            ImageView imageview = activity.iv_cache;
            int i;
            if (flag)
                i = 0;
            else
                i = 8;
            imageview.setVisibility(i);
            // The animator is left alone when iv_cache is null, and flag1 simply mirrors flag.
            if (activity.objectAnimator != null)
            {
                if (!flag)
                	flag1 = false;
                if (flag1)
                    activity.objectAnimator.start();
                else
                    activity.objectAnimator.end();
            }
        }
    }

    LiveActivity$15(LiveActivity activity, boolean flag)
    {
        this.activity = activity;
        this.flag = flag;
    }
}
