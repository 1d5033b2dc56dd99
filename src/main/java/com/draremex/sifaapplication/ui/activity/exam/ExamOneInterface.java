/*
 * Lets ExamOnePresenter read category and subject ids and report a DayExam or the error.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.DayExam;

public interface ExamOneInterface {
    long getCategoryId();
    String getSubjectId();
    void success(DayExam s);
    void failed(Throwable e);
}
