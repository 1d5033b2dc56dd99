/*
 * Handles a touch on the left hint by hiding it and showing the right hint. Returning true
 * consumes the touch, so it does not reach the views beneath.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.MotionEvent;
import android.view.View;

class ExamDetailLeftTipTouchListener implements View.OnTouchListener {
    final ExamDetailActivity activity;

    ExamDetailLeftTipTouchListener(ExamDetailActivity examDetailActivity) {

        activity = examDetailActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionevent) {
        activity.to_left_relativeLayout.setVisibility(View.GONE);
        activity.to_right_relativeLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
