/*
 * Binds four required views from the answer sheet layout onto the AnswerSheetActivity fields,
 * casting each to its declared type, and clears them again on unbind. ButterKnife's
 * findRequiredView throws if a view id is missing from the inflated layout.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class AnswerSheetActivity$$ViewBinder<T extends AnswerSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_box, "field 'svBox'");
    target.svBox = (LinearLayout) finder.castView(view, R.id.sv_box, "field 'svBox'");
    view = finder.findRequiredView(source, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    target.tvCommitAnswer = (TextView) finder.castView(view, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    view = finder.findRequiredView(source, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
    target.rlAnswerSheet = (RelativeLayout) finder.castView(view, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
    // vHeadLin is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_head_lin, "field 'vHeadLin'");
    target.vHeadLin = view;
  }

  /**
   * Nulls every field bind set, so the activity no longer refers to the views after teardown.
   */
  @Override public void unbind(T target) {
    target.svBox = null;
    target.tvCommitAnswer = null;
    target.rlAnswerSheet = null;
    target.vHeadLin = null;
  }
}
