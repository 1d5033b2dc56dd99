/*
 * Wires four views of an EmailSendSuccessDialog to its click methods: bind finds each view by
 * resource id and gives it a debouncing listener that calls cancle, know, change or resend on the
 * target.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EmailSendSuccessDialog$$ViewBinder<T extends EmailSendSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if source lacks this id, so the layout must hold all
    // four views; the string names the method in that failure.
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
    view = finder.findRequiredView(source, 2131624489, "method 'change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.change(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624490, "method 'resend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resend(p0);
      }
    });
  }

  /**
   * Nothing is released here, so the listeners stay on the views after unbind.
   */
  @Override public void unbind(T target) {
  }
}
