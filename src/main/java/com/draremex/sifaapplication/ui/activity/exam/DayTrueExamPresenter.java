/*
 * Requests the getDayTrueExam question set for the category and subject from DayTrueExamInterface.
 * The request runs on the io scheduler, and the ExamInfo or error is handed back on the Android
 * main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DayTrueExamPresenter {
    private static final String TAG = DayTrueExamPresenter.class.getSimpleName();

    DayTrueExamInterface dayTrueExamInterface;

    public DayTrueExamPresenter(DayTrueExamInterface dayTrueExamInterface){
        this.dayTrueExamInterface = dayTrueExamInterface;
    }

    /**
     * Unlike ChapterExamPresenter, no outline id is sent. onCompleted is empty, so success and
     * failed are the only signals the view receives.
     */
    public void getDayTrueExam(){
        RequestService.createApiService()
                .getDayTrueExam(dayTrueExamInterface.getCategoryId(),dayTrueExamInterface.getSubjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dayTrueExamInterface.failed(e);
                    }

                    @Override
                    public void onNext(ExamInfo examInfo) {
                        dayTrueExamInterface.success(examInfo);
                    }
                });
    }
}
