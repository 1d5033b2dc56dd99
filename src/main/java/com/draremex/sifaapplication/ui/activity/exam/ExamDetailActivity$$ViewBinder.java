/*
 * Wires ExamDetailActivity's views and click handlers from its layout. bind looks up each required
 * view by id and casts it into the matching activity field. It also attaches debouncing listeners
 * that forward taps to tv_answer and onViewClicked. unbind nulls the view fields again.
 * findRequiredView fails when an id is absent from the layout, so every id listed here must exist
 * there. bind must run before any code reads these fields.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.vp_exam, "field 'vpExam'");
    target.vpExam = finder.castView(view, R.id.vp_exam, "field 'vpExam'");
    view = finder.findRequiredView(source, R.id.rl_content_root_box, "field 'rlContentRootBox'");
    target.rlContentRootBox = finder.castView(view, R.id.rl_content_root_box, "field 'rlContentRootBox'");
    view = finder.findRequiredView(source, R.id.rl_exam_root_box, "field 'rlExamRootBox'");
    target.rlExamRootBox = finder.castView(view, R.id.rl_exam_root_box, "field 'rlExamRootBox'");
    // This view and mNetWeakLayout are stored as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'mIncludeNoDownloadView'");
    target.mIncludeNoDownloadView = view;
    view = finder.findRequiredView(source, R.id.id_to_left, "field 'to_left_relativeLayout'");
    target.to_left_relativeLayout = finder.castView(view, R.id.id_to_left, "field 'to_left_relativeLayout'");
    view = finder.findRequiredView(source, R.id.id_to_right, "field 'to_right_relativeLayout'");
    target.to_right_relativeLayout = finder.castView(view, R.id.id_to_right, "field 'to_right_relativeLayout'");
    view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'mNetWeakLayout'");
    target.mNetWeakLayout = view;
    // The answer and weak-network buttons get listeners but no fields. DebouncingOnClickListener
    // ignores a further tap that arrives before the first one has been handled.
    view = finder.findRequiredView(source, R.id.tv_answer, "method 'tv_answer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_answer(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_net_weak, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.mTvTime = null;
    target.vpExam = null;
    target.rlContentRootBox = null;
    target.rlExamRootBox = null;
    target.mIncludeNoDownloadView = null;
    target.to_left_relativeLayout = null;
    target.to_right_relativeLayout = null;
    target.mNetWeakLayout = null;
  }
}
