/*
 * The contract TrueExamPresenter relies on: three getters supply request parameters, and success
 * or failed receives the result.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;

public interface TrueExamInterface {
    String getoutlineId();

    String getSubjectId();

    long getCategoryId();

    void success(TrueSubjectInfo bean);

    void failed();
}
