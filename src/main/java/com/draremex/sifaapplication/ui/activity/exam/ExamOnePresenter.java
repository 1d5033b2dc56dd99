/*
 * Requests one DayExam for the category and subject ids an ExamOneInterface supplies and passes
 * the reply or the error back to it. The ids are read each time getExamOne runs. The request runs
 * on the io scheduler and the callbacks arrive on the main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.DayExam;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ExamOnePresenter {
    private static final String TAG = "ExamOnePresenter";
    ExamOneInterface examOneInterface;

    public ExamOnePresenter(ExamOneInterface examOneInterface) {
        this.examOneInterface = examOneInterface;
    }

    public void getExamOne() {
        RequestService.createApiService().getOneInfo(
                examOneInterface.getCategoryId(), examOneInterface.getSubjectId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DayExam>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike ExamListPresenter, this presenter hands the Throwable itself to
                        // the view instead of logging it here.
                        examOneInterface.failed(e);
                    }

                    @Override
                    public void onNext(DayExam s) {
                        examOneInterface.success(s);
                    }
                });
    }

}
