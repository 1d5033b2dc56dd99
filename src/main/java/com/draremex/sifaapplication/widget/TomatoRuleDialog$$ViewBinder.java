/*
 * Binds the id_know view to tv_know and the id_cancle view to iv_x. Their clicks are routed
 * through debouncing listeners to know and cancle. unbind nulls both fields.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class TomatoRuleDialog$$ViewBinder<T extends TomatoRuleDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_know, "field 'tv_know' and method 'know'");
        target.tv_know = finder.castView(view, R.id.id_know, "field 'tv_know'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.know(p0);
            }
        });
        // The same id_cancle id is used by the SendSMSDialog binder. Each binder looks it up only
        // within the source it is given.
        view = finder.findRequiredView(source, R.id.id_cancle, "field 'iv_x' and method 'cancle'");
        target.iv_x = finder.castView(view, R.id.id_cancle, "field 'iv_x'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancle(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_know = null;
        target.iv_x = null;
    }
}
