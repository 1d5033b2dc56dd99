/*
 * Binds the four TextViews of KnowDialog by id. It also wires clicks on the cancel and exchange
 * views to x_cancle and x_exchange on the target. Every lookup is required, so a missing id stops
 * binding. unbind clears the fields but not the click listeners.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class KnowDialog$$ViewBinder<T extends KnowDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_cancle, "field 'cancleTextView' and method 'x_cancle'");
    target.cancleTextView = finder.castView(view, R.id.id_cancle, "field 'cancleTextView'");
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the previous
    // click has been handled. This means a rapid double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.x_cancle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_exchange, "field 'exchangeTextView' and method 'x_exchange'");
    target.exchangeTextView = finder.castView(view, R.id.id_exchange, "field 'exchangeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.x_exchange(p0);
      }
    });
    // These two text views are bound as fields only and have no click handlers.
    view = finder.findRequiredView(source, R.id.id_need_tomato_size, "field 'needTextView'");
    target.needTextView = finder.castView(view, R.id.id_need_tomato_size, "field 'needTextView'");
    view = finder.findRequiredView(source, R.id.id_overplus, "field 'overplusTextView'");
    target.overplusTextView = finder.castView(view, R.id.id_overplus, "field 'overplusTextView'");
  }

  @Override public void unbind(T target) {
    target.cancleTextView = null;
    target.exchangeTextView = null;
    target.needTextView = null;
    target.overplusTextView = null;
  }
}
