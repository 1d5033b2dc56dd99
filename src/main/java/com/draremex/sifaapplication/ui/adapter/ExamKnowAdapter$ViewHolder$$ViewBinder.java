/*
 * Binds the five TextViews of an ExamKnowAdapter.ViewHolder from a row view by resource id, and
 * clears them on unbind. Each lookup uses findRequiredView, which fails with the field name in its
 * message when the id is absent. castView then assigns the view to the field's declared type.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ExamKnowAdapter$ViewHolder$$ViewBinder<T extends ExamKnowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.tv_totalnum, "field 'tvTotalnum'");
    target.tvTotalnum = finder.castView(view, R.id.tv_totalnum, "field 'tvTotalnum'");
    view = finder.findRequiredView(source, R.id.tv_rightnum, "field 'tvRightnum'");
    target.tvRightnum = finder.castView(view, R.id.tv_rightnum, "field 'tvRightnum'");
    view = finder.findRequiredView(source, R.id.tv_rightave, "field 'tvRightave'");
    target.tvRightave = finder.castView(view, R.id.tv_rightave, "field 'tvRightave'");
  }

  /**
   * Nulling these fields releases the holder's references to the row views, so it no longer keeps
   * that row's views reachable.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvShow = null;
    target.tvTotalnum = null;
    target.tvRightnum = null;
    target.tvRightave = null;
  }
}
