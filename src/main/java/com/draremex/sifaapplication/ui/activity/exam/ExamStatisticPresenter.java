/*
 * Loads a StatisticBean for the category and subject ids an ExamStatisticInterface supplies and
 * reports it back. getStatistic reads the ids at call time and sends the request on the io
 * scheduler. It then invokes success or failed on the main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ExamStatisticPresenter {
    private static final String TAG = "ExamStatisticPresenter";
    ExamStatisticInterface examStatisticInterface;

    public ExamStatisticPresenter(ExamStatisticInterface examStatisticInterface) {
        this.examStatisticInterface = examStatisticInterface;
    }

    public void getStatistic() {
        RequestService.createApiService().getStatistic(
                examStatisticInterface.getCategoryId(), examStatisticInterface.getSubjectId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StatisticBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error object is dropped here, so the view only learns that the
                        // request failed and never sees the cause.
                        examStatisticInterface.failed();
                    }

                    @Override
                    public void onNext(StatisticBean s) {
                        examStatisticInterface.success(s);
                    }
                });
    }

}
