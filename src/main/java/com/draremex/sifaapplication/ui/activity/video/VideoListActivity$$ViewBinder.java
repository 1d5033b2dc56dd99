/*
 * Binds the title bar, the list and the chat image of VideoListActivity by resource id, casting
 * each found view into its field. unbind sets all three fields back to null, so the activity stops
 * holding those views.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted field text only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_judicial_list, "field 'judicialRecyclerView'");
    target.judicialRecyclerView = finder.castView(view, R.id.id_judicial_list, "field 'judicialRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_xiaoneng_video, "field 'mXiaonengVideo'");
    target.mXiaonengVideo = finder.castView(view, R.id.iv_xiaoneng_video, "field 'mXiaonengVideo'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.judicialRecyclerView = null;
    target.mXiaonengVideo = null;
  }
}
