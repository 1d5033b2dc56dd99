/*
 * Looks up AnswerActivity's web view and title bar by id and stores them in its fields, failing if
 * either id is missing from the source. unbind drops both references.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.wv, "field 'mWebView'"), R.id.wv, "field 'mWebView'");
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'");
    }

    @Override public void unbind(T target) {
        target.mWebView = null;
        target.titleBar = null;
    }
}
