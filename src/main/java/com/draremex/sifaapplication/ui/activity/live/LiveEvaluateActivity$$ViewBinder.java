/*
 * Connects LiveEvaluateActivity's title bar, rating bar and review text field to views found by
 * id, and sends taps on the submit button to its onClick. Unbind clears the three fields again.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * Binding LiveEvaluateActivity
 */

public class LiveEvaluateActivity$$ViewBinder<T extends LiveEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field or method name. Otherwise
   * castView gives each view the type of the field it is stored in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.et_evaluate_course_content, "field 'mEtEvaluateCourseContent'");
    target.mEtEvaluateCourseContent = finder.castView(view, R.id.et_evaluate_course_content, "field 'mEtEvaluateCourseContent'");
    // The submit button is the only view given a click handler here, and its taps are debounced
    // before onClick runs.
    view = finder.findRequiredView(source, R.id.bt_commit_evaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the submit button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mRatingbar = null;
    target.mEtEvaluateCourseContent = null;
  }
}
