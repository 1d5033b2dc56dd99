/*
 * Connects PaySuccessDialog's views for ButterKnife.bind. It stores id_know, id_cancle and
 * id_course_time into tv_know, iv_x and tv_course_time, and routes taps on the first two to know
 * and cancle.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class PaySuccessDialog$$ViewBinder<T extends PaySuccessDialog> implements ButterKnife
.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// Each lookup is required, so the layout must contain all three ids or binding fails;
		// castView puts each view into its field's type.
		view = finder.findRequiredView(source, R.id.id_know, "field 'tv_know' and method 'know'");
		target.tv_know = finder.castView(view, R.id.id_know, "field 'tv_know'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
			android.view.View p0
			) {
				target.know(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_cancle, "field 'iv_x' and method 'cancle'");
		target.iv_x = finder.castView(view, R.id.id_cancle, "field 'iv_x'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
			android.view.View p0
			) {
				target.cancle(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_course_time, "field 'tv_course_time'");
		target.tv_course_time = finder.castView(view, R.id.id_course_time, "field " +
				"'tv_course_time'");
	}

	@Override public void unbind(T target) {
		// Clears the three view fields; the click listeners stay on the views.
		target.tv_know = null;
		target.iv_x = null;
		target.tv_course_time = null;
	}
}
