/*
 * Handles a touch on the right hint by hiding it and storing false for the first-in-exam flag
 * through SPUtils. Returning true consumes the touch.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.MotionEvent;
import android.view.View;

import com.draremex.sifaapplication.utils.SPUtils;

class ExamDetailRightTipTouchListener implements View.OnTouchListener {
    final ExamDetailActivity activity;

    ExamDetailRightTipTouchListener(ExamDetailActivity examDetailActivity) {

        activity = examDetailActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionevent) {
        activity.to_right_relativeLayout.setVisibility(View.GONE);
        SPUtils.getInstance(activity.getApplicationContext()).setIsFirstInExam(false);
        return true;
    }
}
