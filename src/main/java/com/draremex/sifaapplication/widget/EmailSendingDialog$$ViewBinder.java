/*
 * Binds one view of an EmailSendingDialog so a debounced click calls its cancle method; unbind
 * releases nothing.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EmailSendingDialog$$ViewBinder<T extends EmailSendingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if source lacks this view.
    view = finder.findRequiredView(source, 2131624472, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancle(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
