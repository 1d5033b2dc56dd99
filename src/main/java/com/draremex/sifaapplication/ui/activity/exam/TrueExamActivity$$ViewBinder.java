/*
 * Connects TrueExamActivity to its layout: bind looks up the recycler view and the weak-network
 * layout in source and stores them on the target, then gives the retry button a debounced click
 * listener that calls onViewClicked. unbind clears the two view fields.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class TrueExamActivity$$ViewBinder<T extends TrueExamActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.net_weak_layout, "field 'net_weak_layout'");
        target.net_weak_layout = view;
        // The retry button is not stored on the target; only its listener is attached.
        view = (View) finder.findRequiredView(source, R.id.btn_net_weak, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.net_weak_layout = null;
    }
}
