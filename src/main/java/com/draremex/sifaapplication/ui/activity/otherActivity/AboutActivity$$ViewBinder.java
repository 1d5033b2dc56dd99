/*
 * Connects AboutActivity's bound fields to views looked up by resource id in the given source, and
 * makes the user agreement row and the QQ row call toLaw and toQQ when tapped. bind needs a layout
 * that already holds all four ids, because findRequiredView fails when an id is absent, and the
 * quoted text names the field and method in that error. unbind only clears the field references.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'");
        target.versionTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_version_code, "field 'versionTextView'"), R.id.tv_version_code, "field 'versionTextView'");
        View view;
        view = finder.findRequiredView(source, R.id.rl_user_agreement, "field 'aboutLayout' and method 'toLaw'");
        target.aboutLayout = finder.castView(view, R.id.rl_user_agreement, "field 'aboutLayout'");
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // reaches toLaw once instead of opening two agreement screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toLaw(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_gov_qq, "field 'qq_layout' and method 'toQQ'");
        target.qq_layout = finder.castView(view, R.id.rl_gov_qq, "field 'qq_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toQQ(p0);
            }
        });
    }

    /**
     * Nulling the fields releases the activity's hold on the views. The click listeners set in
     * bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.versionTextView = null;
        target.aboutLayout = null;
        target.qq_layout = null;
    }
}
