/*
 * Connects DayExamActivity's annotated view fields to the inflated layout and wires its retry
 * button; ButterKnife.bind(this) in the activity's onCreate leads here. bind looks each id up in
 * source, casts the view to the field's declared type and assigns it. unbind clears the same
 * twelve fields so the views can be released. Each description string names the field or method
 * being bound, so a lookup that fails reports which binding it was.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class DayExamActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.exam.DayExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id here must exist in the content
    // view the activity has set; a layout without one of them breaks on bind.
    view = finder.findRequiredView(source, R.id.id_back, "field 'mIdBack'");
    target.mIdBack = finder.castView(view, R.id.id_back, "field 'mIdBack'");
    view = finder.findRequiredView(source, R.id.id_title_ll, "field 'mIdTitleLl'");
    target.mIdTitleLl = finder.castView(view, R.id.id_title_ll, "field 'mIdTitleLl'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mIdTitle'");
    target.mIdTitle = finder.castView(view, R.id.id_title, "field 'mIdTitle'");
    view = finder.findRequiredView(source, R.id.id_more, "field 'mIdMore'");
    target.mIdMore = finder.castView(view, R.id.id_more, "field 'mIdMore'");
    view = finder.findRequiredView(source, R.id.id_everyday_layout, "field 'mIdEverydayLayout'");
    target.mIdEverydayLayout = finder.castView(view, R.id.id_everyday_layout, "field 'mIdEverydayLayout'");
    view = finder.findRequiredView(source, R.id.id_top_line, "field 'mIdTopLine'");
    // The top line, and below it the weak-network layout, are declared as plain View, so they are
    // assigned without castView.
    target.mIdTopLine = view;
    view = finder.findRequiredView(source, R.id.fl_day_exam, "field 'mFlDayExam'");
    target.mFlDayExam = finder.castView(view, R.id.fl_day_exam, "field 'mFlDayExam'");
    view = finder.findRequiredView(source, R.id.iv_net_weak, "field 'mIvNetWeak'");
    target.mIvNetWeak = finder.castView(view, R.id.iv_net_weak, "field 'mIvNetWeak'");
    view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'mNetWeakLayout'");
    target.mNetWeakLayout = view;
    view = finder.findRequiredView(source, R.id.rl_exam_day_content, "field 'mRlExamDayContent'");
    target.mRlExamDayContent = finder.castView(view, R.id.rl_exam_day_content, "field 'mRlExamDayContent'");
    view = finder.findRequiredView(source, R.id.exam_day_root, "field 'mExamDayRoot'");
    target.mExamDayRoot = finder.castView(view, R.id.exam_day_root, "field 'mExamDayRoot'");
    view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'mIncludeNoDownloadView'");
    target.mIncludeNoDownloadView = finder.castView(view, R.id.include_no_download_view, "field 'mIncludeNoDownloadView'");
    // The retry button is looked up only to attach a listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_net_weak, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    target.mIdBack = null;
    target.mIdTitleLl = null;
    target.mIdTitle = null;
    target.mIdMore = null;
    target.mIdEverydayLayout = null;
    target.mIdTopLine = null;
    target.mFlDayExam = null;
    target.mIvNetWeak = null;
    target.mNetWeakLayout = null;
    target.mRlExamDayContent = null;
    target.mExamDayRoot = null;
    target.mIncludeNoDownloadView = null;
  }
}
