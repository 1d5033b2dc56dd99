/*
 * Lets the user drag a view around the screen. A down event (0) records the raw touch point. Each
 * move (2) shifts the view's bounds by the distance moved since the last event, clamps them to
 * screenWidth and screenHeight, stores them in the activity's left, top, right and bottom fields,
 * and calls reLayout.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.view.MotionEvent;
import android.view.View;

class LiveActivity$11
    implements android.view.View.OnTouchListener
{
    public int lastX;
    public int lastY;
    final LiveActivity activity;

    LiveActivity$11(LiveActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch (motionevent.getAction())
        {
        default:
            break;

        case 0:
            lastX = (int)motionevent.getRawX();
            lastY = (int)motionevent.getRawY();
            break;

        // Horizontal clamps keep the view's width: screenWidth 1080, width 300 and right 1200 give
        // right 1080 and left 780. Vertical clamps use d_215 as the height instead.
        case 2:
            int i = (int)motionevent.getRawX() - lastX;
            int j = (int)motionevent.getRawY() - lastY;
            activity.left = view.getLeft() + i;
            activity.top = view.getTop() + j;
            activity.right = view.getRight() + i;
            activity.bottom = view.getBottom() + j;
            if (activity.left < 0)
            {
                activity.left = 0;
                activity.right = activity.left + view.getWidth();
            }
            if (activity.right > activity.screenWidth)
            {
                activity.right = activity.screenWidth;
                activity.left = activity.right - view.getWidth();
            }
            if (activity.top < 0)
            {
                activity.top = 0;
                activity.bottom = activity.top + activity.d_215;
            }
            if (activity.bottom > activity.screenHeight)
            {
                activity.bottom = activity.screenHeight;
                activity.top = activity.bottom - activity.d_215;
            }
            activity.reLayout();
            // Resetting the anchor makes the next move's delta incremental rather than measured
            // from the down point.
            lastX = (int)motionevent.getRawX();
            lastY = (int)motionevent.getRawY();
            break;
        }
        // Returning true for every action, including down, keeps the move events coming to this
        // listener.
        return true;
    }
}
