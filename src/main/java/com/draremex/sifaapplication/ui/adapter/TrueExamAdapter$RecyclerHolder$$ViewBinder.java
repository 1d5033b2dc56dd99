/*
 * Wires a TrueExamAdapter.RecyclerHolder to its row layout. bind looks up each required child view
 * by id, stores it in the matching holder field, and routes clicks on the card to the holder's
 * onItemClick; unbind drops those field references. ButterKnife.bind in the holder's constructor
 * reaches bind, so the fields are set before any adapter code reads them.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class TrueExamAdapter$RecyclerHolder$$ViewBinder<T extends com.draremex.sifaapplication.ui.adapter.TrueExamAdapter.RecyclerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so every
        // one of these views must exist in the row layout.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_request_num, "field 'tvRequestNum'");
        target.tvRequestNum = finder.castView(view, R.id.tv_request_num, "field 'tvRequestNum'");
        view = finder.findRequiredView(source, R.id.tv_right_rate, "field 'tvRightRate'");
        target.tvRightRate = finder.castView(view, R.id.tv_right_rate, "field 'tvRightRate'");
        // The card is both stored in a field and given the click listener, which is why its
        // description names both the field and the method.
        view = finder.findRequiredView(source, R.id.cv_item, "field 'cvItem' and method 'onItemClick'");
        target.cvItem = finder.castView(view, R.id.cv_item, "field 'cvItem'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onItemClick(clickedView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the holder no longer references the row's views after
        // unbinding; the click listener set in bind stays on the card.
        target.ivBg = null;
        target.tvYear = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.tvRequestNum = null;
        target.tvRightRate = null;
        target.cvItem = null;
    }
}
