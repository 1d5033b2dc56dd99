/*
 * The contract UploadTrueExamPresenter relies on: getters supply uid and keys, and success or
 * failed receives the result.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;

public interface UploadTrueExamInterface {

    long getuId();

    String getParamsKey();

    String getTrueKey();

    void success(TrueExamRecordInfo bean);

    void failed();
}
