/*
 * Fills the four view fields of an ExamFragment and wires the title bar's click to the target's
 * onViewClicked. bind looks up each required view by id, casts it to the field's type and stores
 * it; unbind nulls the four fields again so the views are released.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class ExamFragment$$ViewBinder<T extends ExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_exam_change, "field 'mTvExamChange'");
    target.mTvExamChange = finder.castView(view, R.id.tv_exam_change, "field 'mTvExamChange'");
    // This description covers both the field and the method, since a missing view would break
    // both.
    view = finder.findRequiredView(source, R.id.rl_exam_home_title, "field 'mRlExamHomeTitle' and method 'onViewClicked'");
    target.mRlExamHomeTitle = finder.castView(view, R.id.rl_exam_home_title, "field 'mRlExamHomeTitle'");
    // The debouncing listener drops clicks that arrive too close together, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_exam_home_content, "field 'mFlExamHomeContent'");
    target.mFlExamHomeContent = finder.castView(view, R.id.fl_exam_home_content, "field 'mFlExamHomeContent'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'mIvGift'");
    target.mIvGift = finder.castView(view, R.id.iv_gift, "field 'mIvGift'");
  }

  /**
   * The click listener stays on the view; only the target's field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTvExamChange = null;
    target.mRlExamHomeTitle = null;
    target.mFlExamHomeContent = null;
    target.mIvGift = null;
  }
}
