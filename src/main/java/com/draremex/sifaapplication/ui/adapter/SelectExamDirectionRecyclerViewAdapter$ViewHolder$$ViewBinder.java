/*
 * Looks up the three views of an exam-direction row in the source by id, casts each one and stores
 * it in the matching holder field. findRequiredView stops binding with an error when an id is
 * missing from the layout. unbind clears the same three fields, so the holder no longer keeps its
 * row views.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class SelectExamDirectionRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends SelectExamDirectionRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select_exam_direction, "field 'mIvSelectExamDirection'");
    target.mIvSelectExamDirection = finder.castView(view, R.id.iv_select_exam_direction, "field 'mIvSelectExamDirection'");
    view = finder.findRequiredView(source, R.id.tv_exam_direction_name, "field 'mTvExamDirectionName'");
    target.mTvExamDirectionName = finder.castView(view, R.id.tv_exam_direction_name, "field 'mTvExamDirectionName'");
    view = finder.findRequiredView(source, R.id.item_select_exam_direction, "field 'mItemSelectExamDirection'");
    target.mItemSelectExamDirection = finder.castView(view, R.id.item_select_exam_direction, "field 'mItemSelectExamDirection'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSelectExamDirection = null;
    target.mTvExamDirectionName = null;
    target.mItemSelectExamDirection = null;
  }
}
