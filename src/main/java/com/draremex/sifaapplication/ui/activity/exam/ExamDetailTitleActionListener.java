/*
 * Routes title-bar actions for the exam screen. Action 1 opens the menu only while
 * mIsRightButtonClickable is set. Action 2 removes the current exam as an error exam, after
 * checking the network, an empty list and already-removed positions. Back shows the exit dialog in
 * normal browse mode and otherwise goes to the report screen.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

class ExamDetailTitleActionListener implements TitleBar.OnActionListener {
    final ExamDetailActivity activity;

    ExamDetailTitleActionListener(ExamDetailActivity examDetailActivity) {

        activity = examDetailActivity;
    }

    @Override
    public void onAction(int action) {
        if (action == 1 && activity.mIsRightButtonClickable) {
            activity.showMenu();
        }
        if (action == 2) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastAlone.shortToast(activity, "网络不可用,请检查网络设置");
                return;
            }
            if (activity.examDetailAdapter.getDatas() == null || activity.examDetailAdapter.getDatas().size() <= 0)
                return;
            int currentItem = activity.vpExam.getCurrentItem();
            // Positions already in mRemoveErrorExamPositions are skipped;
            // RemoveErrorExamSubscriber adds a position in onNext, when the request succeeds.
            if(activity.mRemoveErrorExamPositions.contains(currentItem))
                return;
            Exam exam = activity.examDetailAdapter.getDatas().get(currentItem);
            activity.removeErrorExam(exam, currentItem);
        }
    }

    @Override
    public void onBack() {
        // Any mode other than NORMAL goes straight to the report, without the exit dialog.
        if (activity.browseMode == BaseExamActivity.ExamBrowseMode.NORMAL) {
            activity.showExamExitDialog();
        } else {
            activity.toReportActivity();
        }
    }
}
