/*
 * Handles the menu tap that toggles whether the exam on the current pager page is a favourite. It
 * flips the flag on that exam, hands the exam to the activity's add-or-delete request and closes
 * the popup. The popup is also dismissed when the network is down or the list is empty, because
 * both of those paths fall through to the last dismiss.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.ToastAlone;

class CollectExamClickListener implements View.OnClickListener {
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;

    CollectExamClickListener(ExamDetailActivity examDetailActivity, PopupWindow popupwindow) {
        activity = examDetailActivity;
        popupWindow = popupwindow;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // With no network only a toast is shown, and control then reaches the dismiss below.
        if (!NetworkUtils.isNetworkAvailable(activity))
            ToastAlone.shortToast(activity, "网络不可用,请检查网络设置");
        else
        if (activity.examDetailAdapter.getDatas() != null && activity.examDetailAdapter.getDatas().size() > 0) {
            // The pager position indexes straight into the adapter's list, so page index 3 toggles
            // the fourth exam.
            int currentItem = activity.vpExam.getCurrentItem();
            Exam exam = activity.examDetailAdapter.getDatas().get(currentItem);
            // The flag is flipped before addOrDeleteCollectExam runs, so that call already sees
            // the new state.
            exam.getAnalysisVO().setIsFavorite(!exam.getAnalysisVO().getIsFavorite());
            activity.addOrDeleteCollectExam(exam);
            popupWindow.dismiss();
            return;
        }
        popupWindow.dismiss();
    }
}
