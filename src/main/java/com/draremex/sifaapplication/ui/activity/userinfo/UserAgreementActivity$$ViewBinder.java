/*
 * Binds UserAgreementActivity's WebView and title bar to their ids through ButterKnife's finder,
 * which fails with a message naming the field if either view is absent. Both fields are cleared
 * again on unbind.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.titleBar = null;
  }
}
