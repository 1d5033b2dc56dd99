/*
 * Binds the error/collection exam screen's views to the activity's fields and wires up its retry
 * button. bind looks up each view by id from the source, casts it to the field's type where the
 * field is not a plain View, and stores it on the target. unbind later clears those same fields.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class ErrorExamActivity$$ViewBinder<T extends ErrorExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field if the layout has no view
        // with this id, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'");
        target.examExpandLv = finder.castView(view, R.id.ev_exam, "field 'examExpandLv'");
        view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'include_no_download_view'");
        target.include_no_download_view = view;
        view = finder.findRequiredView(source, R.id.id_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.id_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.id_exam_exchange, "field 'tv_exam_exchange'");
        target.tv_exam_exchange = finder.castView(view, R.id.id_exam_exchange, "field 'tv_exam_exchange'");
        view = finder.findRequiredView(source, R.id.id_top_line, "field 'toplineview'");
        target.toplineview = view;
        view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'net_weak_layout'");
        target.net_weak_layout = view;
        view = finder.findRequiredView(source, R.id.tv_error_title, "field 'mTvTitleName'");
        target.mTvTitleName = finder.castView(view, R.id.tv_error_title, "field 'mTvTitleName'");
        view = finder.findRequiredView(source, R.id.iv_exam_empty, "field 'mIvExamEmpty'");
        target.mIvExamEmpty = finder.castView(view, R.id.iv_exam_empty, "field 'mIvExamEmpty'");
        view = finder.findRequiredView(source, R.id.tv_exam_empty, "field 'mTvExamEmpty'");
        target.mTvExamEmpty = finder.castView(view, R.id.tv_exam_empty, "field 'mTvExamEmpty'");
        // The retry button is looked up only to attach its click handler and is not stored in any
        // field.
        view = finder.findRequiredView(source, R.id.btn_net_weak, "method 'onViewClicked'");
        // DebouncingOnClickListener drops taps that come right after an accepted one, so a quick
        // burst of taps triggers a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Nulls every field that bind set; the click listener stays attached to the retry button's
     * view.
     */
    @Override public void unbind(T target) {
        target.examExpandLv = null;
        target.include_no_download_view = null;
        target.iv_back = null;
        target.tv_exam_exchange = null;
        target.toplineview = null;
        target.net_weak_layout = null;
        target.mTvTitleName = null;
        target.mIvExamEmpty = null;
        target.mTvExamEmpty = null;
    }
}
