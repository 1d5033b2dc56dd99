/*
 * Lets ExamStatisticPresenter read category and subject ids and report statistics or a failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.StatisticBean;

public interface ExamStatisticInterface{
    long getCategoryId();
    String getSubjectId();
    void success(StatisticBean s);
    void failed();
}
