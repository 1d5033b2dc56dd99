/*
 * Wires the new-user gift dialog's two buttons: ButterKnife.bind(this) in NewGiftDialog resolves
 * this binder, which finds id_cancle and id_new_user_gift in the bound source and sends their taps
 * to cancle and know.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class NewGiftDialog$$ViewBinder<T extends NewGiftDialog> implements ButterKnife
.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails when the id is absent, so both ids must exist in the dialog's
		// layout.
		view = finder.findRequiredView(source, R.id.id_cancle, "method 'cancle'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
			android.view.View p0
			) {

				target.cancle(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_new_user_gift, "method 'know'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
			android.view.View p0
			) {
				target.know(p0);
			}
		});
	}

	@Override public void unbind(T target) {
	}
}
