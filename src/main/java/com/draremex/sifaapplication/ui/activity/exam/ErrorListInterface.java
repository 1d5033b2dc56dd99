/*
 * Lets the error-list presenter read request parameters and hand back the fetched tree or a
 * failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;

public interface ErrorListInterface {

    String getSubjectId();

    long getCategoryId();

    void success(OutLineTreeWrapper t);

    void failed();
}
