/*
 * Receives the result of removing the exam at one pager position as an error exam. onNext shows a
 * success toast and records the position, so the title-bar action skips it from then on. onError
 * only shows a toast. onCompleted restyles the remove icon for that position; RxJava does not call
 * it after onError.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.utils.ToastAlone;

import rx.Subscriber;

class RemoveErrorExamSubscriber extends Subscriber<TrueExamRecordInfo> {
    final ExamDetailActivity activity;
    final int currentExamPosotion;

    RemoveErrorExamSubscriber(ExamDetailActivity examDetailActivity, int position) {

        activity = examDetailActivity;
        currentExamPosotion = position;
    }

    @Override
    public void onCompleted() {
        activity.setIvRemoveErrorExamStyle(currentExamPosotion);
    }

    @Override
    public void onError(Throwable throwable) {
        ToastAlone.shortToast(activity, "删除错题失败");
    }

    @Override
    public void onNext(TrueExamRecordInfo trueExamRecordInfo) {
        ToastAlone.shortToast(activity, "删除错题成功");
        activity.mRemoveErrorExamPositions.add(currentExamPosotion);
    }
}
