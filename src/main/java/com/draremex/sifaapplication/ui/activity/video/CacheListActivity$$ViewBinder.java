/*
 * Binds CacheListActivity's view fields to the views in its content layout, routes item clicks on
 * the list to onDownloadClick, and clears those fields again on unbind. bind finds each view by
 * resource id with findRequiredView, casts it to the field's type and stores it on the target; the
 * description string names the field in the error raised when a view is absent. unbind sets the
 * same five fields back to null so the activity stops holding its views.
 */
package com.draremex.sifaapplication.ui.activity.video;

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

public class CacheListActivity$$ViewBinder<T extends CacheListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list view is looked up once and used for both the lv field and the item-click
        // listener, which is why its description names both.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onDownloadClick'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // Reports the click to the GrowingIO agent, then forwards only the
                        // position; the parent, view and id arguments are not passed on.
                        VdsAgent.onItemClick(this, parent, itemView, position, id);
                        target.onDownloadClick(position);
                    }
                });
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
        target.noneLinearlayout = finder.castView(view, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
        view = finder.findRequiredView(source, R.id.id_cached_size, "field 'cachedSizeTextView'");
        target.cachedSizeTextView = finder.castView(view, R.id.id_cached_size, "field 'cachedSizeTextView'");
        view = finder.findRequiredView(source, R.id.id_surplus_size, "field 'surplusTextView'");
        target.surplusTextView = finder.castView(view, R.id.id_surplus_size, "field 'surplusTextView'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.titleBar = null;
        target.noneLinearlayout = null;
        target.cachedSizeTextView = null;
        target.surplusTextView = null;
    }
}
