package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.a.b.a_2;
import rx.cx;
import rx.h.c;

/**
 * Loads one question set by category and subject id only, with no outline id.
 */
public class DayTrueExamPresenter {
    private static final String TAG = DayTrueExamPresenter.class.getSimpleName();

    DayTrueExamInterface dayTrueExamInterface;

    public DayTrueExamPresenter(DayTrueExamInterface dayTrueExamInterface){
        this.dayTrueExamInterface = dayTrueExamInterface;
    }

    public void getDayTrueExam(){
        RequestService.createApiService()
                .getDayTrueExam(dayTrueExamInterface.getCategoryId(),dayTrueExamInterface.getSubjectId())
                .d(c.e())
                .a(a_2.a())
                .b(new cx<ExamInfo>() {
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
