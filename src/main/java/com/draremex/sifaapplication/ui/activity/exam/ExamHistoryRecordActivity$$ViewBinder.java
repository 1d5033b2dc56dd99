/*
 * Looks up the history screen's title bar, record list, retry button and retry layout in the
 * source view and stores them in the target activity's fields. It also wires the button to the
 * activity's click handler, and unbind clears those fields again.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class ExamHistoryRecordActivity$$ViewBinder<T extends ExamHistoryRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_net_weak, "field 'mBtnNetWeak' and method 'onViewClicked'");
    target.mBtnNetWeak = finder.castView(view, R.id.btn_net_weak, "field 'mBtnNetWeak'");
    // The debouncing listener forwards a click on the retry button to onViewClicked, which repeats
    // the record request when a paper id was given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The layout is kept as a plain View because the activity only ever changes its visibility.
    view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'mNetWeakLayout'");
    target.mNetWeakLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the four references lets the null checks in showSuccessView and showFailedView skip
    // the views once they are unbound.
    target.mTitlebar = null;
    target.mRecyclerView = null;
    target.mBtnNetWeak = null;
    target.mNetWeakLayout = null;
  }
}
