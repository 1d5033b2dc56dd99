/*
 * Loads the exam-paper list for a TrueExamInterface. getTrueList reads the category, subject and
 * outline ids from the interface when it is called. It runs the request on the io scheduler and
 * delivers the result on the main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.util.Log;

import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TrueExamPresenter {
    private static final String TAG = "TrueExamPresenter";

    TrueExamInterface trueExamInterface;

    public TrueExamPresenter(TrueExamInterface trueExamInterface){
        this.trueExamInterface = trueExamInterface;
    }

    /**
     * Every call creates a new subscription that is neither kept nor unsubscribed. Overlapping
     * calls therefore each deliver their own callback.
     */
    public void getTrueList(){
        RequestService.createApiService()
                .getTrueList(trueExamInterface.getCategoryId(),
                        trueExamInterface.getSubjectId()
                ,trueExamInterface.getoutlineId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrueSubjectInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // failed() runs before the error is logged, so the UI updates even if
                        // logging does nothing.
                        trueExamInterface.failed();
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onNext(TrueSubjectInfo bean) {
                        // Every emitted item is passed straight to success. Any checks on the item
                        // are left to the view.
                        trueExamInterface.success(bean);
                    }
                });
    }
}
