/*
 * Supplies the category, subject and outline ids for a question request and receives its result or
 * error.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.ExamInfo;

public interface ChapterExamInterface {

    long getCategoryId();
    int getSubjectId();
    long getOutlineId();
    void success(ExamInfo examInfo);
    void failed(Throwable e);
}
