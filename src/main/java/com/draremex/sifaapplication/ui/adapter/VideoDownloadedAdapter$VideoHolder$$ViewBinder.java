/*
 * Connects the view holder's widget fields to the views inside a row of the downloaded-items list,
 * and clears them again. bind looks up each required view by its id in source, casts it to the
 * field's type and stores it on the target. unbind sets the same five fields back to null, so the
 * holder stops referencing the row's views. The description strings only name the field in the
 * message ButterKnife raises when a required view is absent.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class VideoDownloadedAdapter$VideoHolder$$ViewBinder<T extends VideoDownloadedAdapter.VideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_video_name, "field 'videoName'");
    target.videoName = finder.castView(view, R.id.id_video_name, "field 'videoName'");
    view = finder.findRequiredView(source, R.id.id_video_size, "field 'videoSize'");
    target.videoSize = finder.castView(view, R.id.id_video_size, "field 'videoSize'");
    view = finder.findRequiredView(source, R.id.tv_check_box, "field 'checkboxLayout'");
    target.checkboxLayout = finder.castView(view, R.id.tv_check_box, "field 'checkboxLayout'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'ivCheckbox'");
    target.ivCheckbox = finder.castView(view, R.id.tv_check, "field 'ivCheckbox'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_flag, "field 'ivFlag'");
  }

  @Override public void unbind(T target) {
    target.videoName = null;
    target.videoSize = null;
    target.checkboxLayout = null;
    target.ivCheckbox = null;
    target.ivFlag = null;
  }
}
