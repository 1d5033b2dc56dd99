/*
 * Fills the six view fields of MyModuleChildAdapter.ViewHolder from a row view and clears them
 * again. bind looks up each id as a required view and casts it to the field's type. unbind sets
 * all six fields back to null so the holder stops holding the row's views.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class MyModuleChildAdapter$ViewHolder$$ViewBinder<T extends MyModuleChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A missing id fails here with a message naming the field, so the layout and the field
		// list must stay in step.
		target.course_name = finder.castView((View) finder.findRequiredView(source, R.id.id_course_name, "field 'course_name'"), R.id.id_course_name, "field 'course_name'");
		target.look_time = finder.castView((View) finder.findRequiredView(source, R.id.id_had_look, "field 'look_time'"), R.id.id_had_look, "field 'look_time'");
		target.time_day = finder.castView((View) finder.findRequiredView(source, R.id.id_course_time_day, "field 'time_day'"), R.id.id_course_time_day, "field 'time_day'");
		target.time_hour = finder.castView((View) finder.findRequiredView(source, R.id.id_course_time_hour, "field 'time_hour'"), R.id.id_course_time_hour, "field 'time_hour'");
		target.course_status = finder.castView((View) finder.findRequiredView(source, R.id.id_course_status, "field 'course_status'"), R.id.id_course_status, "field 'course_status'");
		target.live_img = finder.castView((View) finder.findRequiredView(source, R.id.id_live_status, "field 'live_img'"), R.id.id_live_status, "field 'live_img'");
	}

	@Override
	public void unbind(T target) {
		target.course_name = null;
		target.look_time = null;
		target.time_day = null;
		target.time_hour = null;
		target.course_status = null;
		target.live_img = null;
	}
}
