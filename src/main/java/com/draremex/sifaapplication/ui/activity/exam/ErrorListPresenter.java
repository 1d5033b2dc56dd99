/*
 * Fetches the error-question outline tree for the view's current category and subject and hands it
 * back through ErrorListInterface. The request runs on an IO thread and its result is delivered on
 * the Android main thread, so success and failed can touch views directly. Each getlist call
 * starts its own request. The subscription is not kept, and nothing here cancels an earlier
 * request, so overlapping calls each reach the view.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.util.Log;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ErrorListPresenter{

    private static final String TAG = "ErrorListPresenter";
    ErrorListInterface errorListInterface;

    public ErrorListPresenter(ErrorListInterface errorListInterface){
        this.errorListInterface = errorListInterface;
    }

    public void getlist(){
        RequestService.createApiService().getError(errorListInterface.getCategoryId(), errorListInterface.getSubjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OutLineTreeWrapper>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view only as a failed call; the throwable itself is
                        // just logged at debug level.
                        errorListInterface.failed();
                        Log.d(TAG,e.toString());
                    }

                    @Override
                    public void onNext(OutLineTreeWrapper ot) {
                        errorListInterface.success(ot);
                    }
                });

    }

}
