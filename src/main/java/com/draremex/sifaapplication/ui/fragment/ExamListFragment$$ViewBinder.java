/*
 * Wires the exam list fragment to its layout. bind looks up the expandable list, the weak-network
 * panel and the no-download panel by id and assigns them to the target's fields. It also routes
 * clicks on the retry button to the target's onViewClicked through a debouncing listener. unbind
 * clears the three fields.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class ExamListFragment$$ViewBinder<T extends ExamListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when an id is absent, so each of these ids
    // has to exist in the bound view.
    view = finder.castView((View) finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'"), R.id.ev_exam, "field 'examExpandLv'");
    target.examExpandLv = (ExpandableListView) view;
    view = (View) finder.findRequiredView(source, R.id.net_weak_layout, "field 'net_weak_layout'");
    target.net_weak_layout = view;
    view = (View) finder.findRequiredView(source, R.id.include_no_download_view, "field 'mIncludeNoDownloadView'");
    target.mIncludeNoDownloadView = view;
    view = (View) finder.findRequiredView(source, R.id.btn_net_weak, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.examExpandLv = null;
    target.net_weak_layout = null;
    target.mIncludeNoDownloadView = null;
  }
}
