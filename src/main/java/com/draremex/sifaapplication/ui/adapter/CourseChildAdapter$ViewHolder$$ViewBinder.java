/*
 * Fills and clears the five TextView fields of CourseChildAdapter.ViewHolder. ButterKnife.bind in
 * that holder's constructor reaches bind, which looks each view up by id in the item view and
 * casts it into the matching field.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class CourseChildAdapter$ViewHolder$$ViewBinder<T extends CourseChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field text is used in its error
    // message.
    view = finder.findRequiredView(source, R.id.id_course_time_day, "field 'day_time'");
    target.day_time = finder.castView(view, R.id.id_course_time_day, "field 'day_time'");
    view = finder.findRequiredView(source, R.id.id_course_time_hour, "field 'hour_time'");
    target.hour_time = finder.castView(view, R.id.id_course_time_hour, "field 'hour_time'");
    view = finder.findRequiredView(source, R.id.id_course_name, "field 'course_name'");
    target.course_name = finder.castView(view, R.id.id_course_name, "field 'course_name'");
    view = finder.findRequiredView(source, R.id.id_course_teacher_name, "field 'course_teacher_name'");
    target.course_teacher_name = finder.castView(view, R.id.id_course_teacher_name, "field 'course_teacher_name'");
    view = finder.findRequiredView(source, R.id.tv_course_position, "field 'tv_course_position'");
    target.tv_course_position = finder.castView(view, R.id.tv_course_position, "field 'tv_course_position'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field bound above, so the holder stops referencing the views.
    target.day_time = null;
    target.hour_time = null;
    target.course_name = null;
    target.course_teacher_name = null;
    target.tv_course_position = null;
  }
}
