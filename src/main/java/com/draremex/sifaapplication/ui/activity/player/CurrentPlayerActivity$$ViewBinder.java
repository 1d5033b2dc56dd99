/*
 * Looks up the title bar and the WebView container by id in the given source, casts each and
 * stores it in the activity's package-private fields, while unbind clears both to null.
 * findRequiredView fails, naming the field, when an id is missing from the layout.
 */
package com.draremex.sifaapplication.ui.activity.player;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class CurrentPlayerActivity$$ViewBinder<T extends CurrentPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_webview_layout, "field 'webviewLayout'");
    target.webviewLayout = finder.castView(view, R.id.id_webview_layout, "field 'webviewLayout'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.webviewLayout = null;
  }
}
