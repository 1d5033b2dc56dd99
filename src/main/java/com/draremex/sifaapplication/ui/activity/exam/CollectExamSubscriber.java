package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.utils.ToastAlone;

import rx.Subscriber;

class CollectExamSubscriber extends Subscriber<TrueExamRecordInfo> {
    final ExamDetailActivity activity;
    private Exam collectedExam;

    CollectExamSubscriber(ExamDetailActivity examDetailActivity) {

        activity = examDetailActivity;
    }

    @Override
    public void onStart() {
        if (activity.examDetailAdapter.getDatas() == null || activity.examDetailAdapter.getDatas().size() <= 0 || activity.vpExam == null) {
            return;
        }
        collectedExam = activity.examDetailAdapter.getDatas().get(activity.vpExam.getCurrentItem());
    }

    @Override
    public void onCompleted() {
    }

    /**
     * The click toggled the favourite flag before the request, so a failure flips it back. The
     * exam is the one at the pager's position when the request was subscribed. With no data or no
     * pager, nothing changes.
     */
    @Override
    public void onError(Throwable throwable) {
        ToastAlone.shortToast(activity, "收藏失败");
        Exam exam = collectedExam;
        if(exam != null) {
            exam.getAnalysisVO().setIsFavorite(!exam.getAnalysisVO().getIsFavorite());
        }
    }

    /**
     * Success only shows a toast, because the flag already holds the new value.
     */
    @Override
    public void onNext(TrueExamRecordInfo trueExamRecordInfo) {
        ToastAlone.shortToast(activity, "收藏成功");
    }
}
