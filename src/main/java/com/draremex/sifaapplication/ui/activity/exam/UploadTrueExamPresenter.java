/*
 * Sends exam results to the server for an UploadTrueExamInterface. upload sends only the true key,
 * and upLoadChapterExam sends the uid and the params key. Both run on the io scheduler and call
 * back on the main thread. They share the same success and failed callbacks, so a callback alone
 * does not show which upload produced it.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UploadTrueExamPresenter {
    private static final String TAG = "UploadTrueExamPresenter";

    UploadTrueExamInterface uploadTrueExamInterface;

    public UploadTrueExamPresenter(UploadTrueExamInterface uploadTrueExamInterface){
        this.uploadTrueExamInterface = uploadTrueExamInterface;
    }

    /**
     * Only getTrueKey is read here. getuId and getParamsKey matter only to upLoadChapterExam.
     */
    public void upload(){
        RequestService.createApiService()
                .upLoadTrueExam(
                        uploadTrueExamInterface.getTrueKey()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrueExamRecordInfo>() {
                    // Completion needs no handling, because the result is already handled in
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed after the view is told about the failure.
                        uploadTrueExamInterface.failed();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TrueExamRecordInfo bean) {
                        uploadTrueExamInterface.success(bean);
                    }
                });
    }

    /**
     * The uid and params key are read at call time, so they must be ready before this is called.
     * Each call opens a new subscription that is never kept or unsubscribed.
     */
    public void upLoadChapterExam(){
        RequestService.createApiService()
                .upLoadChapterExam(uploadTrueExamInterface.getuId(), uploadTrueExamInterface.getParamsKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrueExamRecordInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike upload, this path reports the failure without printing the error.
                        uploadTrueExamInterface.failed();
                    }

                    @Override
                    public void onNext(TrueExamRecordInfo bean) {
                        // Chapter results come back as a TrueExamRecordInfo and go to the same
                        // success callback as upload.
                        uploadTrueExamInterface.success(bean);
                    }
                });
    }
}
