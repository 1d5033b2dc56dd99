/*
 * Fills the ten @Bind fields of an OrderListAdapter.ViewHolder from an inflated order row, and
 * sets them back to null on unbind.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id with findRequiredView, which fails with the quoted field
   * description if the id is absent. castView then casts the view to the field's declared type.
   * ButterKnife.bind, called in the holder's constructor, reaches this method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_course_arrows, "field 'mIvCourseArrows'");
    target.mIvCourseArrows = finder.castView(view, R.id.iv_course_arrows, "field 'mIvCourseArrows'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'mTvCourseTime'");
    target.mTvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'mTvCourseTime'");
    view = finder.findRequiredView(source, R.id.tv_course_count, "field 'mTvCourseCount'");
    target.mTvCourseCount = finder.castView(view, R.id.tv_course_count, "field 'mTvCourseCount'");
    view = finder.findRequiredView(source, R.id.rl_course_time, "field 'mRlCourseTime'");
    target.mRlCourseTime = finder.castView(view, R.id.rl_course_time, "field 'mRlCourseTime'");
    view = finder.findRequiredView(source, R.id.rl_course_info_root, "field 'mRlCourseInfoRoot'");
    target.mRlCourseInfoRoot = finder.castView(view, R.id.rl_course_info_root, "field 'mRlCourseInfoRoot'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_look, "field 'mTvOrderLook'");
    target.mTvOrderLook = finder.castView(view, R.id.tv_order_look, "field 'mTvOrderLook'");
    view = finder.findRequiredView(source, R.id.ll_order_root, "field 'mLlOrderRoot'");
    target.mLlOrderRoot = finder.castView(view, R.id.ll_order_root, "field 'mLlOrderRoot'");
    view = finder.findRequiredView(source, R.id.ll_item_order_root, "field 'mLlItemOrderRoot'");
    target.mLlItemOrderRoot = finder.castView(view, R.id.ll_item_order_root, "field 'mLlItemOrderRoot'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvCourseArrows = null;
    target.mTvCourseName = null;
    target.mTvCourseTime = null;
    target.mTvCourseCount = null;
    target.mRlCourseTime = null;
    target.mRlCourseInfoRoot = null;
    target.mTvOrderNumber = null;
    target.mTvOrderLook = null;
    target.mLlOrderRoot = null;
    target.mLlItemOrderRoot = null;
  }
}
