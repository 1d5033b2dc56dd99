/*
 * Connects LiveDownloadingActivity to its layout through ButterKnife. It fills the titleBar, lv
 * and rlEditMenu fields and routes taps on the select-all and delete views to the activity's
 * tv_all_select and tv_delete. findRequiredView fails with the quoted description when a view id
 * is missing from the layout.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class LiveDownloadingActivity$$ViewBinder<T extends LiveDownloadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_edit_menu, "field 'rlEditMenu'");
    target.rlEditMenu = finder.castView(view, R.id.rl_edit_menu, "field 'rlEditMenu'");
    view = finder.findRequiredView(source, R.id.tv_all_select, "method 'tv_all_select'");
    // DebouncingOnClickListener lets only one click through at a time, so a quick double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_all_select(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_delete(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared here; the click listeners stay set on their views.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.lv = null;
    target.rlEditMenu = null;
  }
}
