/*
 * Looks up five required views in a row layout and stores each, cast to its field's type, in the
 * matching field of a VideoListDownAdapter.ViewHolders. The description string passed with each
 * lookup names the field in the error ButterKnife raises when that id is missing from the view.
 * bind has to run before the holder reads its fields, and unbind undoes it.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class VideoListDownAdapter$ViewHolders$$ViewBinder<T extends VideoListDownAdapter.ViewHolders> implements ButterKnife.ViewBinder<T> {
	@Override 
  	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_video_name, "field 'videoName'");
    target.videoName = finder.castView(view, R.id.id_video_name, "field 'videoName'");
    view = (View) finder.findRequiredView(source, R.id.id_video_size, "field 'videoSize'");
    target.videoSize = finder.castView(view, R.id.id_video_size, "field 'videoSize'");
    view = (View) finder.findRequiredView(source, R.id.id_down, "field 'down'");
    target.down = finder.castView(view, R.id.id_down, "field 'down'");
    view = (View) finder.findRequiredView(source, R.id.id_down_icon, "field 'down_icon'");
    target.down_icon = finder.castView(view, R.id.id_down_icon, "field 'down_icon'");
    view = (View) finder.findRequiredView(source, R.id.id_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.id_status, "field 'tvStatus'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder no longer refers to the row's
   * views; any read of them after this gets null.
   */
  @Override public void unbind(T target) {
    target.videoName = null;
    target.videoSize = null;
    target.down = null;
    target.down_icon = null;
    target.tvStatus = null;
  }
}
