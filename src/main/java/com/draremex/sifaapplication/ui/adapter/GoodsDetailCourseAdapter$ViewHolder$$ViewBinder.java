/*
 * Binds the eight child views of a course list row onto the fields of
 * GoodsDetailCourseAdapter.ViewHolder by resource id, and clears them again. The ViewHolder
 * constructor reaches bind through ButterKnife.bind. bind finds each view in the row, then casts
 * it to the type of its field. unbind nulls the same eight fields so the holder no longer keeps
 * references to the row's views.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsDetailCourseAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through two steps: findRequiredView looks the view up in the source, and castView
   * converts it to TextView or LinearLayout. The quoted field name is used in ButterKnife's error
   * message when the view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, since each view is stored in its field right
    // after it is cast.
    View view;
    view = finder.findRequiredView(source, R.id.id_course_time_day, "field 'day_time'");
    target.day_time = finder.<TextView>castView(view, R.id.id_course_time_day, "field 'day_time'");
    view = finder.findRequiredView(source, R.id.id_course_time_hour, "field 'hour_time'");
    target.hour_time = finder.<TextView>castView(view, R.id.id_course_time_hour, "field 'hour_time'");
    view = finder.findRequiredView(source, R.id.id_course_name, "field 'course_name'");
    target.course_name = finder.<TextView>castView(view, R.id.id_course_name, "field 'course_name'");
    view = finder.findRequiredView(source, R.id.id_course_teacher_name, "field 'course_teacher_name'");
    target.course_teacher_name = finder.<TextView>castView(view, R.id.id_course_teacher_name, "field 'course_teacher_name'");
    view = finder.findRequiredView(source, R.id.tv_course_position, "field 'tv_course_position'");
    target.tv_course_position = finder.<TextView>castView(view, R.id.tv_course_position, "field 'tv_course_position'");
    view = finder.findRequiredView(source, R.id.id_in_live, "field 'in_live_layout'");
    target.in_live_layout = finder.<LinearLayout>castView(view, R.id.id_in_live, "field 'in_live_layout'");
    view = finder.findRequiredView(source, R.id.id_look_sp, "field 'look_sp_layout'");
    target.look_sp_layout = finder.<LinearLayout>castView(view, R.id.id_look_sp, "field 'look_sp_layout'");
    view = finder.findRequiredView(source, R.id.id_live_status, "field 'live_status'");
    target.live_status = finder.<TextView>castView(view, R.id.id_live_status, "field 'live_status'");
  }

  /**
   * Nulls exactly the fields that bind set, so a holder that has been unbound no longer references
   * its old row.
   */
  @Override public void unbind(T target) {
    target.day_time = null;
    target.hour_time = null;
    target.course_name = null;
    target.course_teacher_name = null;
    target.tv_course_position = null;
    target.in_live_layout = null;
    target.look_sp_layout = null;
    target.live_status = null;
  }
}
