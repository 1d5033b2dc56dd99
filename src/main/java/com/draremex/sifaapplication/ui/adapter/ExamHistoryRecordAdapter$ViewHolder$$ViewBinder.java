/*
 * Binds the three TextViews of an ExamHistoryRecordAdapter.ViewHolder from its item view by
 * resource id, and clears them again on unbind.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ExamHistoryRecordAdapter$ViewHolder$$ViewBinder<T extends ExamHistoryRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the id is absent from the
    // layout. castView then assigns the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_do_exam_time, "field 'mTvDoExamTime'");
    target.mTvDoExamTime = finder.castView(view, R.id.tv_do_exam_time, "field 'mTvDoExamTime'");
    view = finder.findRequiredView(source, R.id.tv_to_exam_report, "field 'mTvToExamReport'");
    target.mTvToExamReport = finder.castView(view, R.id.tv_to_exam_report, "field 'mTvToExamReport'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvScore = null;
    target.mTvDoExamTime = null;
    target.mTvToExamReport = null;
  }
}
