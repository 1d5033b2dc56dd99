/*
 * Subclassing TypeToken keeps the generic List<Exam> type available at runtime, so Gson can build
 * a list of Exam objects.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.google.gson.reflect.TypeToken;
import com.draremex.sifaapplication.bean.exam.Exam;

import java.util.List;

class ExamListTypeToken2 extends TypeToken<List<Exam>> {
    final ExamDetailActivity activity;

    ExamListTypeToken2(ExamDetailActivity examDetailActivity) {

        activity = examDetailActivity;
    }
}
