/*
 * Supplies category and subject ids for a question request and receives the ExamInfo or error.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.ExamInfo;

public interface DayTrueExamInterface {

    long getCategoryId();
    int getSubjectId();

    void success(ExamInfo examInfo);
    void failed(Throwable e);
}
