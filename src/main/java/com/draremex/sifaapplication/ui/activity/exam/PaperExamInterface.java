/*
 * Lets PaperExamPresenter read category, subject and paper ids and report a TrueExamWrapInfo or
 * the error.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueExamWrapInfo;

public interface PaperExamInterface {
    int getPaperId();
    long getCategoryId();
    int getSubjectId();
    void success(TrueExamWrapInfo examPaperInfo);
    void failed(Throwable e);
}
