/*
 * Binds ExpressActivity's title bar and web view fields to views found by id, and clears them
 * again on unbind.
 */
package com.draremex.sifaapplication.ui.activity.order;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class ExpressActivity$$ViewBinder<T extends ExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field name if the id is absent from the layout;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.web_view = null;
  }
}
