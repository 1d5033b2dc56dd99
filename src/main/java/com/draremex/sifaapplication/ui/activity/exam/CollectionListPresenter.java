/*
 * Fetches the outline tree of collected questions for the category and subject that
 * CollectionListInterface supplies. The request runs on the io scheduler, and the result is
 * delivered on the main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.util.Log;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CollectionListPresenter {
    private static final String TAG = "ErrorListPresenter";

    CollectionListInterface collectionListInterface;

    public CollectionListPresenter(CollectionListInterface collectionListInterface){
        this.collectionListInterface = collectionListInterface;
    }

    /**
     * The subject id is passed as a String here, unlike the int the exam presenters send.
     */
    public void getlist(){
        RequestService.createApiService()
                .getCollectedExamTree(collectionListInterface.getCategoryId(), collectionListInterface.getSubjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OutLineTreeWrapper>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The view gets failed() with no cause; the error text goes only to the debug
                    // log under TAG.
                    @Override
                    public void onError(Throwable e) {
                        collectionListInterface.failed();
                        Log.d(TAG,e.toString());
                    }

                    @Override
                    public void onNext(OutLineTreeWrapper outLineTreeWrapper) {
                        collectionListInterface.success(outLineTreeWrapper);
                    }
                });

    }
}
