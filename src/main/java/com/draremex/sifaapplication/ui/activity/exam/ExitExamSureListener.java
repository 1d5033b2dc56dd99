/*
 * Handles confirming the exit dialog. For chapter and true exams it saves the record and last
 * practice when exam data exists, and finishes the activity. It keeps a non-empty exam data list
 * as report data and starts an upload chosen by exam type. Other exam types just finish. The
 * dialog is dismissed in every case.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;

class ExitExamSureListener implements CancleAndSureDialog.DialogSureListener {
    final ExamDetailActivity activity;
    final CancleAndSureDialog exitDialog;

    ExitExamSureListener(ExamDetailActivity examDetailActivity, CancleAndSureDialog cancleandsuredialog) {
        activity = examDetailActivity;
        exitDialog = cancleandsuredialog;
    }

    @Override
    public void setSure() {
        if (activity.doExamType == BaseExamActivity.DoExamType.DO_CHAPTER_EXAM || activity.doExamType == BaseExamActivity.DoExamType.DO_TRUE_EXAM) {
            if (Constants.EXAM_DATA != null) {
                activity.saveExamRecord();
                activity.saveExamLastPractice();
                activity.finish();
            } else {
                activity.finish();
            }
            // EXAM_DATA_REPORT now refers to the same list object as EXAM_DATA, so later changes
            // to one show in the other.
            if (Constants.EXAM_DATA != null && Constants.EXAM_DATA.size() > 0) {
                Constants.EXAM_DATA_REPORT = Constants.EXAM_DATA;
            }
            // finish() only asks the activity to close, so the activity's upload methods can still
            // be called after it.
            if (activity.doExamType == BaseExamActivity.DoExamType.DO_TRUE_EXAM) {
                activity.uploadTrueExamRecord(1);
            } else if (activity.doExamType == BaseExamActivity.DoExamType.DO_CHAPTER_EXAM) {
                activity.uploadRecord(102);
            }
        } else {
            activity.finish();
        }
        exitDialog.dismiss();
    }
}
