/*
 * Lets ExamListPresenter read the request's ids and report the fetched outline tree or a failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;

public interface ExamListInterface {
    long getuId();
    long getCategoryId();
    String getSubjectId();
    void success(OutLineTreeWrapper examListInfo);
    void failed();
}
