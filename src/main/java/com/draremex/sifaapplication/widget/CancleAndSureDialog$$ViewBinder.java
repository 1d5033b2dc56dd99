/*
 * ButterKnife binder for CancleAndSureDialog. It finds the title, content, cancel and sure
 * TextViews in the source, assigns them to the dialog's package-private fields, and wires cancel
 * and sure clicks to setCancle and setSure. unbind clears the four fields but leaves the click
 * listeners on the views.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class CancleAndSureDialog$$ViewBinder<T extends CancleAndSureDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source; the string names the field
        // or method in that error.
        view = finder.findRequiredView(source, R.id.id_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.id_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.id_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.id_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.id_cancle, "field 'tv_cancle' and method 'setCancle'");
        target.tv_cancle = finder.castView(view, R.id.id_cancle, "field 'tv_cancle'");
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // calls setCancle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCancle(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_sure, "field 'tv_sure' and method 'setSure'");
        target.tv_sure = finder.castView(view, R.id.id_sure, "field 'tv_sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSure(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_content = null;
        target.tv_cancle = null;
        target.tv_sure = null;
    }
}
