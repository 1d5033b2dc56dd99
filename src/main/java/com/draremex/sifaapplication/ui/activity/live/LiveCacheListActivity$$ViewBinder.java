/*
 * Binds the live cache screen's layout views into the activity's fields and sends list item clicks
 * to its onDownloadClick handler. bind looks up each required view by id in source, casts it to
 * the field's type and stores it on target. unbind clears the same five fields.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class LiveCacheListActivity$$ViewBinder<T extends LiveCacheListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup of the list view serves both the lv field and the click listener, so the
    // description names both uses for the failure message when the view is missing.
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onDownloadClick'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The click is first reported to the VdsAgent hook, then only the position is forwarded;
        // parent, view and id are dropped.
        VdsAgent.onItemClick(this, parent, itemView, position, id);
        target.onDownloadClick(position);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    target.noneLinearlayout = (LinearLayout) finder.castView(view, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    view = (View) finder.findRequiredView(source, R.id.id_cached_size, "field 'cachedSizeTextView'");
    target.cachedSizeTextView = (TextView) finder.castView(view, R.id.id_cached_size, "field 'cachedSizeTextView'");
    view = (View) finder.findRequiredView(source, R.id.id_surplus_size, "field 'surplusTextView'");
    target.surplusTextView = (TextView) finder.castView(view, R.id.id_surplus_size, "field 'surplusTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound reference lets the views be released with the activity; bind must run
    // again before these fields are used.
    target.lv = null;
    target.titleBar = null;
    target.noneLinearlayout = null;
    target.cachedSizeTextView = null;
    target.surplusTextView = null;
  }
}
