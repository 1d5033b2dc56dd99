/*
 * Looks up three views by id in source and stores them on the dialog's fields. Clicks on the
 * confirm and cancel views are wired to sure and cancel. unbind clears the fields but leaves the
 * click listeners in place.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class SendSMSDialog$$ViewBinder<T extends SendSMSDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the description names the field and
        // method in that error.
        view = finder.findRequiredView(source, R.id.id_sure, "field 'tv_sure' and method 'sure'");
        target.tv_sure = finder.castView(view, R.id.id_sure, "field 'tv_sure'");
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so a quick double tap calls sure only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_cancle, "field 'tv_cancle' and method 'cancel'");
        target.tv_cancle = finder.castView(view, R.id.id_cancle, "field 'tv_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_phone_nums, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.id_phone_nums, "field 'tv_phone'");
    }

    @Override
    public void unbind(T target) {
        target.tv_sure = null;
        target.tv_cancle = null;
        target.tv_phone = null;
    }
}
