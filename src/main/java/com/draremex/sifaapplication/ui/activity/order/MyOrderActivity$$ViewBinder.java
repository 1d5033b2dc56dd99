/*
 * Connects MyOrderActivity's title bar, order list, network-error layout and empty-order layout to
 * views found by id. It also wires the retry button to onViewClicked.
 */
package com.draremex.sifaapplication.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'mNetWeakLayout'");
    // The field is a plain View, so no cast is needed.
    target.mNetWeakLayout = view;
    view = finder.findRequiredView(source, R.id.ll_no_order, "field 'mLlNoOrder'");
    target.mLlNoOrder = finder.castView(view, R.id.ll_no_order, "field 'mLlNoOrder'");
    // The retry button is looked up only to attach a listener; it has no field of its own.
    view = finder.findRequiredView(source, R.id.btn_net_weak, "method 'onViewClicked'");
    // The debouncing listener suppresses repeat taps arriving in quick succession, so a fast
    // double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listener stays attached to the button view.
    target.titleBar = null;
    target.mRecyclerView = null;
    target.mNetWeakLayout = null;
    target.mLlNoOrder = null;
  }
}
