/*
 * Binds two views of an EmailWriteDialog by resource id, so a debounced click calls cancle on one
 * and know on the other.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EmailWriteDialog$$ViewBinder<T extends EmailWriteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624472, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancle(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624485, "method 'know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.know(p0);
      }
    });
  }

  /**
   * Releases nothing; the listeners stay attached after unbind.
   */
  @Override public void unbind(T target) {
  }
}
