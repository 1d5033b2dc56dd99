/*
 * Connects LiveDownloadedActivity's title bar, edit menu, list and empty-state fields, and its
 * select-all and delete click handlers, to views found by id in the given source. The unbind
 * method clears those fields again. The activity can use the fields only after bind has run, and
 * they are null after unbind.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * Binding LiveDownloadedActivity
 */

public class LiveDownloadedActivity$$ViewBinder<T extends LiveDownloadedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method name if the id is missing
   * from the source, so a layout without one of these ids fails here. Otherwise castView assigns
   * the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_edit_menu, "field 'rlEditMenu'");
    target.rlEditMenu = finder.castView(view, R.id.rl_edit_menu, "field 'rlEditMenu'");
    view = finder.findRequiredView(source, R.id.id_video_list_down, "field 'listView'");
    target.listView = finder.castView(view, R.id.id_video_list_down, "field 'listView'");
    view = finder.findRequiredView(source, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    target.noneLinearlayout = finder.castView(view, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    // Taps on the select-all and delete views go through DebouncingOnClickListener, so quick
    // repeated taps do not each run the handler. Each accepted tap is forwarded with the tapped
    // view.
    view = finder.findRequiredView(source, R.id.tv_all_select, "method 'tv_all_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.tv_all_select(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.tv_delete(p0);
      }
    });
  }

  /**
   * Only the four view fields are set back to null here; the click listeners stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rlEditMenu = null;
    target.listView = null;
    target.noneLinearlayout = null;
  }
}
