/*
 * Binds QQActivity's title bar and two text views by id, and makes the text views call openQQ and
 * inviteOther through debouncing click listeners. A missing id fails with the quoted field and
 * method description. unbind clears only the three fields and leaves the listeners on the views.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class QQActivity$$ViewBinder<T extends QQActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'");
        View view;
        // The same view instance is stored in tv_qq and gets the click listener, so the field and
        // the handler refer to one view.
        view = finder.findRequiredView(source, R.id.id_to_qq, "field 'tv_qq' and method 'openQQ'");
        target.tv_qq = finder.castView(view, R.id.id_to_qq, "field 'tv_qq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.openQQ(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_invite_other, "field 'tv_other' and method 'inviteOther'");
        target.tv_other = finder.castView(view, R.id.id_invite_other, "field 'tv_other'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.inviteOther(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleBar = null;
        target.tv_qq = null;
        target.tv_other = null;
    }
}
