/*
 * Fetches the exam list for the ids supplied by an ExamListInterface and hands the result back to
 * it. getlist reads the user, category and subject ids at the moment it is called. It runs the
 * request on the io scheduler and delivers the results on the main thread, so the view's callbacks
 * may update the UI directly.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.util.Log;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ExamListPresenter {
    private static final String TAG = "ExamListPresenter";
    ExamListInterface examListInterface;

    public ExamListPresenter(ExamListInterface examListInterface) {
        this.examListInterface = examListInterface;
    }

    public void getlist() {
        RequestService.createApiService().getExamList(examListInterface.getuId(),
                examListInterface.getCategoryId(), examListInterface.getSubjectId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OutLineTreeWrapper>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told about the failure first, and then the exception text is
                        // logged under TAG.
                        examListInterface.failed();
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onNext(OutLineTreeWrapper s) {
                        examListInterface.success(s);
                    }
                });
    }

}
