/*
 * Loads one question set for the view behind ChapterExamInterface, from one of three endpoints:
 * getChapter, getError or getCollectedExam. Each method asks the view for its category, subject
 * and outline ids and sends the request on the io scheduler. The ExamInfo goes to success, or the
 * error to failed, on the Android main thread. The view is the only shared state and is fixed at
 * construction.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ChapterExamPresenter {
    private static final String TAG = ChapterExamPresenter.class.getSimpleName();

    /**
     * Both the source of the request ids and the receiver of the result.
     */
    ChapterExamInterface chapterExamInterface;

    public ChapterExamPresenter(ChapterExamInterface chapterExamInterface){
        this.chapterExamInterface = chapterExamInterface;
    }

    /**
     * onCompleted is empty, so the view hears back only through success or failed.
     */
    public void getChapterExam(){
        RequestService.createApiService()
                .getChapter(chapterExamInterface.getCategoryId(),chapterExamInterface.getSubjectId(), chapterExamInterface.getOutlineId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        chapterExamInterface.failed(e);
                    }

                    @Override
                    public void onNext(ExamInfo examInfo) {
                        chapterExamInterface.success(examInfo);
                    }
                });
    }

    /**
     * Same pipeline as getChapterExam, against the getError endpoint.
     */
    public void getErrorExam(){
        RequestService.createApiService()
                .getError(chapterExamInterface.getCategoryId(),chapterExamInterface.getSubjectId(), chapterExamInterface.getOutlineId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        chapterExamInterface.failed(e);
                    }

                    @Override
                    public void onNext(ExamInfo examInfo) {
                        chapterExamInterface.success(examInfo);
                    }
                });
    }
    
    /**
     * Same pipeline again, against the getCollectedExam endpoint.
     */
    public void getCollectionExam(){
        RequestService.createApiService()
                .getCollectedExam(chapterExamInterface.getCategoryId(),chapterExamInterface.getSubjectId(), chapterExamInterface.getOutlineId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        chapterExamInterface.failed(e);
                    }

                    @Override
                    public void onNext(ExamInfo examInfo) {
                        chapterExamInterface.success(examInfo);
                    }
                });
    }
}
