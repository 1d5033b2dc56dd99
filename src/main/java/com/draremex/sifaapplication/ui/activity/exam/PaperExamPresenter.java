/*
 * Fetches a paper's exam content for the category, subject and paper ids a PaperExamInterface
 * supplies and returns it to that view. getPaperExam reads the three ids when called and runs the
 * request on the io scheduler. It then calls success or failed on the main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueExamWrapInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PaperExamPresenter {
    private static final String TAG = "PaperExamPresenter";
    PaperExamInterface paperExamInterface;

    public PaperExamPresenter(PaperExamInterface paperExamInterface) {
        this.paperExamInterface = paperExamInterface;
    }

    public void getPaperExam() {
        // The ids go to getPapers in the order category, subject, paper, which is not the order
        // the interface declares them in.
        RequestService.createApiService().getPapers(
                paperExamInterface.getCategoryId(), paperExamInterface.getSubjectId(),
                paperExamInterface .getPaperId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrueExamWrapInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        paperExamInterface.failed(e);
                    }

                    @Override
                    public void onNext(TrueExamWrapInfo s) {
                        paperExamInterface.success(s);
                    }
                });
    }

}
