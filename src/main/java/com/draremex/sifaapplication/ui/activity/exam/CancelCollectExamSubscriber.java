package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.utils.ToastAlone;

import rx.Subscriber;

class CancelCollectExamSubscriber extends Subscriber<TrueExamRecordInfo> {
    final ExamDetailActivity activity;
    private final Exam exam;

    CancelCollectExamSubscriber(ExamDetailActivity examDetailActivity, Exam exam) {
        activity = examDetailActivity;
        this.exam = exam;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * The click toggled the favourite flag before the request, so a failure flips it back on
     * the exam the request was for.
     */
    @Override
    public void onError(Throwable throwable) {
        ToastAlone.shortToast(activity, "取消收藏失败");
        exam.getAnalysisVO().setIsFavorite(!exam.getAnalysisVO().getIsFavorite());
    }

    /**
     * Success only shows a toast, because the flag already holds the new value.
     */
    @Override
    public void onNext(TrueExamRecordInfo trueExamRecordInfo) {
        ToastAlone.shortToast(activity, "取消收藏成功");
    }
}
