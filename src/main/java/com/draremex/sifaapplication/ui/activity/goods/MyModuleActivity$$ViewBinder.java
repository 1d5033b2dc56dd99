/*
 * Connects each annotated view field of MyModuleActivity to the view with the matching layout id,
 * and later releases those fields. bind looks up every id in source through the finder and casts
 * the view to the field's type. unbind sets the same eight fields back to null, so any code that
 * still holds the activity after unbinding must null-check them.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class MyModuleActivity$$ViewBinder<T extends MyModuleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the field description when the id is
        // absent, and castView does the same when the view has the wrong type. A layout missing
        // any of these ids therefore stops binding at that field.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.id_module_list, "field 'module_list'");
        target.module_list = finder.castView(view, R.id.id_module_list, "field 'module_list'");
        view = finder.findRequiredView(source, R.id.id_goods_name, "field 'tv_goods_name'");
        target.tv_goods_name = finder.castView(view, R.id.id_goods_name, "field 'tv_goods_name'");
        view = finder.findRequiredView(source, R.id.id_exam_size, "field 'tv_exam_size'");
        target.tv_exam_size = finder.castView(view, R.id.id_exam_size, "field 'tv_exam_size'");
        view = finder.findRequiredView(source, R.id.id_live_size, "field 'tv_live_size'");
        target.tv_live_size = finder.castView(view, R.id.id_live_size, "field 'tv_live_size'");
        view = finder.findRequiredView(source, R.id.lv_course_exam_list, "field 'exam_list'");
        target.exam_list = finder.castView(view, R.id.lv_course_exam_list, "field 'exam_list'");
        view = finder.findRequiredView(source, R.id.id_exam_img, "field 'iv_exam_img'");
        target.iv_exam_img = finder.castView(view, R.id.id_exam_img, "field 'iv_exam_img'");
        view = finder.findRequiredView(source, R.id.id_live_img, "field 'iv_live_img'");
        target.iv_live_img = finder.castView(view, R.id.id_live_img, "field 'iv_live_img'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.module_list = null;
        target.tv_goods_name = null;
        target.tv_exam_size = null;
        target.tv_live_size = null;
        target.exam_list = null;
        target.iv_exam_img = null;
        target.iv_live_img = null;
    }
}
