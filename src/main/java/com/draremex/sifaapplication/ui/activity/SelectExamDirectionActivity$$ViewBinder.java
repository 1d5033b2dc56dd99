/*
 * Connects the view fields of SelectExamDirectionActivity to the views with matching layout ids,
 * and disconnects them again. bind asks the ButterKnife Finder for each id inside source and casts
 * each view to its field's type; the quoted field names appear in the error raised when a required
 * view is missing. Only the back button also gets a click handler, which calls the activity's
 * onViewClicked. unbind clears the same fields so the activity stops holding the views.
 */
package com.draremex.sifaapplication.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class SelectExamDirectionActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.SelectExamDirectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is looked up once and used both for its field and for its click handler. That
    // is why the description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.id_back, "field 'mIdBack' and method 'onViewClicked'");
    target.mIdBack = finder.castView(view, R.id.id_back, "field 'mIdBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdTitleLl = finder.castView((View) finder.findRequiredView(source, R.id.id_title_ll, "field 'mIdTitleLl'"), R.id.id_title_ll, "field 'mIdTitleLl'");
    target.mIdTitle = finder.castView((View) finder.findRequiredView(source, R.id.id_title, "field 'mIdTitle'"), R.id.id_title, "field 'mIdTitle'");
    target.mIdMore = finder.castView((View) finder.findRequiredView(source, R.id.id_more, "field 'mIdMore'"), R.id.id_more, "field 'mIdMore'");
    target.mIdEverydayLayout = finder.castView((View) finder.findRequiredView(source, R.id.id_everyday_layout, "field 'mIdEverydayLayout'"), R.id.id_everyday_layout, "field 'mIdEverydayLayout'");
    // mIdTopLine is declared as a plain View, so the found view is assigned directly and castView
    // is not needed.
    target.mIdTopLine = (View) finder.findRequiredView(source, R.id.id_top_line, "field 'mIdTopLine'");
    target.mRvSelectExamDirection = finder.castView((View) finder.findRequiredView(source, R.id.rv_select_exam_direction, "field 'mRvSelectExamDirection'"), R.id.rv_select_exam_direction, "field 'mRvSelectExamDirection'");
    target.mIvExamEmpty = finder.castView((View) finder.findRequiredView(source, R.id.iv_exam_empty, "field 'mIvExamEmpty'"), R.id.iv_exam_empty, "field 'mIvExamEmpty'");
    target.mTvExamEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_empty, "field 'mTvExamEmpty'"), R.id.tv_exam_empty, "field 'mTvExamEmpty'");
    target.mIvNetWeak = finder.castView((View) finder.findRequiredView(source, R.id.iv_net_weak, "field 'mIvNetWeak'"), R.id.iv_net_weak, "field 'mIvNetWeak'");
    target.mTvNetWeak = finder.castView((View) finder.findRequiredView(source, R.id.tv_net_weak, "field 'mTvNetWeak'"), R.id.tv_net_weak, "field 'mTvNetWeak'");
    target.mBtnNetWeak = finder.castView((View) finder.findRequiredView(source, R.id.btn_net_weak, "field 'mBtnNetWeak'"), R.id.btn_net_weak, "field 'mBtnNetWeak'");
    target.mRlSelectExamDirectionRoot = finder.castView((View) finder.findRequiredView(source, R.id.rl_select_exam_direction_root, "field 'mRlSelectExamDirectionRoot'"), R.id.rl_select_exam_direction_root, "field 'mRlSelectExamDirectionRoot'");
    target.mExamDayRoot = finder.castView((View) finder.findRequiredView(source, R.id.exam_day_root, "field 'mExamDayRoot'"), R.id.exam_day_root, "field 'mExamDayRoot'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here in the same order, so a field added to bind needs a
    // matching line in this method.
    target.mIdBack = null;
    target.mIdTitleLl = null;
    target.mIdTitle = null;
    target.mIdMore = null;
    target.mIdEverydayLayout = null;
    target.mIdTopLine = null;
    target.mRvSelectExamDirection = null;
    target.mIvExamEmpty = null;
    target.mTvExamEmpty = null;
    target.mIvNetWeak = null;
    target.mTvNetWeak = null;
    target.mBtnNetWeak = null;
    target.mRlSelectExamDirectionRoot = null;
    target.mExamDayRoot = null;
  }
}
