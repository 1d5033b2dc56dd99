/*
 * Binds the course module row's views into a GoodsDetailCourseModuleAdapter.ViewHolder. For each
 * field, bind finds a required view by resource id and stores it, cast to the field's type, in the
 * matching field. The quoted field name is the text ButterKnife reports if that view is missing or
 * has the wrong type. unbind sets the same eight fields back to null.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsDetailCourseModuleAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseModuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The order of lookups does not matter, but each one is required, so a layout lacking any of
     * these ids makes bind fail.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.id_teacher_img, "field 'teacher_img'");
        target.teacher_img = finder.castView(view, R.id.id_teacher_img, "field 'teacher_img'");
        view = finder.findRequiredView(source, R.id.id_module_name, "field 'module_name'");
        target.module_name = finder.castView(view, R.id.id_module_name, "field 'module_name'");
        view = finder.findRequiredView(source, R.id.id_teacher_name, "field 'teacher_name'");
        target.teacher_name = finder.castView(view, R.id.id_teacher_name, "field 'teacher_name'");
        view = finder.findRequiredView(source, R.id.id_course_time, "field 'course_time'");
        target.course_time = finder.castView(view, R.id.id_course_time, "field 'course_time'");
        view = finder.findRequiredView(source, R.id.id_course_houres, "field 'course_hours'");
        target.course_hours = finder.castView(view, R.id.id_course_houres, "field 'course_hours'");
        // The nested lessons list is a RecyclerView that the module adapter fills only when a row
        // is expanded.
        view = finder.findRequiredView(source, R.id.lv_course_live_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_course_live_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.id_child, "field 'iv_to'");
        target.iv_to = finder.castView(view, R.id.id_child, "field 'iv_to'");
        // live_seleted is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.id_selected, "field 'live_seleted'");
        target.live_seleted = view;
    }

    /**
     * Clears every field that bind set, so the holder no longer keeps references to the row's
     * views.
     */
    @Override public void unbind(T target) {
        target.teacher_img = null;
        target.module_name = null;
        target.teacher_name = null;
        target.course_time = null;
        target.course_hours = null;
        target.listView = null;
        target.iv_to = null;
        target.live_seleted = null;
    }
}
