package com.draremex.sifaapplication.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class LiveDownloadingActivity$$ViewBinder<T extends LiveDownloadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.lv = null;
  }
}
