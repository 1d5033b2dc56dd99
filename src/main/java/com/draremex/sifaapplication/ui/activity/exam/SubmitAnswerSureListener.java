/*
 * Confirming the submit dialog sets the global COMMIT_ANSWER flag, opens the answer screen and
 * closes the dialog. The flag is set first, so it is already true when toAnswerActivity runs.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;

class SubmitAnswerSureListener implements CancleAndSureDialog.DialogSureListener {
    final ExamDetailActivity activity;
    final CancleAndSureDialog submitDialog;

    SubmitAnswerSureListener(ExamDetailActivity examDetailActivity, CancleAndSureDialog cancleandsuredialog) {
        activity = examDetailActivity;
        submitDialog = cancleandsuredialog;
    }

    @Override
    public void setSure() {
        Constants.COMMIT_ANSWER = true;
        activity.toAnswerActivity();
        submitDialog.dismiss();
    }
}
