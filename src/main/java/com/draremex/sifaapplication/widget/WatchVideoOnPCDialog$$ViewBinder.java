/*
 * Binds the three annotated views of WatchVideoOnPCDialog by id into its fields and clears them
 * again in unbind. Each lookup goes through findRequiredView, so a missing id fails at bind time,
 * not later.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class WatchVideoOnPCDialog$$ViewBinder<T extends WatchVideoOnPCDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the error that is raised if the view is absent
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.id_pc_url, "field 'tv_url'");
    target.tv_url = finder.<TextView>castView(view, R.id.id_pc_url, "field 'tv_url'");
    view = finder.findRequiredView(source, R.id.id_pc_video_code, "field 'tv_video_code'");
    target.tv_video_code = finder.<TextView>castView(view, R.id.id_pc_video_code, "field 'tv_video_code'");
    view = finder.findRequiredView(source, R.id.id_stop_pc_play, "field 'stopPlay'");
    target.stopPlay = finder.<ImageView>castView(view, R.id.id_stop_pc_play, "field 'stopPlay'");
  }

  /**
   * Nulling the fields drops the dialog's references to its views.
   */
  @Override public void unbind(T target) {
    target.tv_url = null;
    target.tv_video_code = null;
    target.stopPlay = null;
  }
}
