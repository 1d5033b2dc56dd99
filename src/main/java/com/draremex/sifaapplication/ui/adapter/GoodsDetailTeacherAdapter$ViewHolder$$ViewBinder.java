/*
 * Binds the teacher row's views into a GoodsDetailTeacherAdapter.ViewHolder. Each of the three
 * fields is found as a required view by id and cast to its declared type. A missing view is
 * reported with the quoted field name. unbind resets all three fields to null.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsDetailTeacherAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.id_teacher_name, "field 'teacher_name'");
        target.teacher_name = finder.castView(view, R.id.id_teacher_name, "field 'teacher_name'");
        view = finder.findRequiredView(source, R.id.id_teacher_img, "field 'teacher_img'");
        target.teacher_img = finder.castView(view, R.id.id_teacher_img, "field 'teacher_img'");
        view = finder.findRequiredView(source, R.id.id_teacher_info, "field 'teacher_info'");
        target.teacher_info = finder.castView(view, R.id.id_teacher_info, "field 'teacher_info'");
    }

    /**
     * Drops the three view references that bind stored.
     */
    @Override public void unbind(T target) {
        target.teacher_name = null;
        target.teacher_img = null;
        target.teacher_info = null;
    }
}
