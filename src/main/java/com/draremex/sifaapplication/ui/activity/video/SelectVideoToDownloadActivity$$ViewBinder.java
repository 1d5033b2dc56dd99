/*
 * Binds the activity's view fields to views looked up by resource id in the given source, and
 * routes clicks on the cache-manage row to the activity's toCacheManager. unbind clears the same
 * fields afterwards.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * T may be the activity or a subclass; the fields it assigns are package-private, so this binder
 * sits in the activity's package.
 */
public class SelectVideoToDownloadActivity$$ViewBinder<T extends SelectVideoToDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent; the quoted description names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_video_list_down, "field 'listView'");
    target.listView = finder.castView(view, R.id.id_video_list_down, "field 'listView'");
    view = finder.findRequiredView(source, R.id.id_surplus, "field 'usesize'");
    target.usesize = finder.castView(view, R.id.id_surplus, "field 'usesize'");
    view = finder.findRequiredView(source, R.id.id_cached_file_sum, "field 'file_size_textView'");
    target.file_size_textView = finder.castView(view, R.id.id_cached_file_sum, "field 'file_size_textView'");
    // One view backs both a field and a click method, so the description names both.
    view = finder.findRequiredView(source, R.id.id_to_cache_manage, "field 'to_linearlayout' and method 'toCacheManager'");
    target.to_linearlayout = finder.castView(view, R.id.id_to_cache_manage, "field 'to_linearlayout'");
    // The debouncing listener suppresses rapid repeated clicks before calling toCacheManager.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toCacheManager(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_video_model, "field 'video_model'");
    target.video_model = finder.castView(view, R.id.id_video_model, "field 'video_model'");
    view = finder.findRequiredView(source, R.id.id_audio_model, "field 'audio_model'");
    target.audio_model = finder.castView(view, R.id.id_audio_model, "field 'audio_model'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here; the click listener set in bind stays on the view.
    target.titleBar = null;
    target.listView = null;
    target.usesize = null;
    target.file_size_textView = null;
    target.to_linearlayout = null;
    target.video_model = null;
    target.audio_model = null;
  }
}
