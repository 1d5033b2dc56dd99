/*
 * Drives the exam clock. Each run formats mThisTimeDuration seconds as mm:ss and shows it in
 * mTvTime when that view is bound. It then reschedules itself on mTimeHandler one second later and
 * counts one more second.
 */
package com.draremex.sifaapplication.ui.activity.exam;

class ExamTimerTask implements Runnable {
    final ExamDetailActivity activity;

    ExamTimerTask(ExamDetailActivity examDetailActivity) {
        activity = examDetailActivity;
    }
    @Override
    public void run() {
        // Minutes and seconds are padded to two digits: 125 seconds gives 02 and 05, shown as
        // 02:05. Minutes are not capped, so 6000 seconds shows 100:00.
        if (activity.mThisTimeDuration / 60L >= 10L) {
            activity.mMinute = activity.mThisTimeDuration / 60L + "";
        } else {
            activity.mMinute = "0" + activity.mThisTimeDuration / 60L;
        }
        if (activity.mThisTimeDuration % 60L >= 10L) {
            activity.mSecond = activity.mThisTimeDuration % 60L + "";
        } else {
            activity.mSecond = "0" + activity.mThisTimeDuration % 60L;
        }
        // mTvTime is null after unbind; the text update is then skipped while the rescheduling
        // below still runs.
        if(activity.mTvTime!=null) {
            activity.mTvTime.setText(activity.mMinute + ":" + activity.mSecond);
        }
        activity.mTimeHandler.postDelayed(this, 1000L);
        activity.mThisTimeDuration = 1L + activity.mThisTimeDuration;
    }
}
