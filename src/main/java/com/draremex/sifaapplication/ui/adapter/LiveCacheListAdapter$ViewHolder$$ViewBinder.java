/*
 * Wires the ten views of a cache-list row to the fields of LiveCacheListAdapter.ViewHolder, and
 * later releases them. bind finds each view by id within source, casts it to the field's type and
 * assigns it. The quoted field name is used to report a view that is missing or of another type.
 * unbind nulls the same ten fields. Some id names differ from their field names: tv_current_size
 * fills currentSize and tv_size fills sumSize.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class LiveCacheListAdapter$ViewHolder$$ViewBinder<T extends LiveCacheListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public LiveCacheListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required, so the row layout must contain all ten ids.
        target.ivIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_icon, "field \'ivIcon\'"), R.id.iv_icon, "field \'ivIcon\'");
        target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'"), R.id.tv_name, "field \'tvName\'");
        target.tvCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field \'tvCount\'"), R.id.tv_count, "field \'tvCount\'");
        target.pbProgress = (ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.pb_progress, "field \'pbProgress\'"), R.id.pb_progress, "field \'pbProgress\'");
        target.tvDownloadCountInfo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_download_count_info, "field \'tvDownloadCountInfo\'"), R.id.tv_download_count_info, "field \'tvDownloadCountInfo\'");
        target.tvDownloadSize = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_download_size, "field \'tvDownloadSize\'"), R.id.tv_download_size, "field \'tvDownloadSize\'");
        target.tvProgress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_progress, "field \'tvProgress\'"), R.id.tv_progress, "field \'tvProgress\'");
        target.ivIconNext = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_icon_next, "field \'ivIconNext\'"), R.id.iv_icon_next, "field \'ivIconNext\'");
        target.currentSize = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_current_size, "field \'currentSize\'"), R.id.tv_current_size, "field \'currentSize\'");
        target.sumSize = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_size, "field \'sumSize\'"), R.id.tv_size, "field \'sumSize\'");
    }

    @Override
    public void unbind(T target) {
        // Must clear every field that bind sets, so adding a view means adding a line to both
        // methods.
        target.ivIcon = null;
        target.tvName = null;
        target.tvCount = null;
        target.pbProgress = null;
        target.tvDownloadCountInfo = null;
        target.tvDownloadSize = null;
        target.tvProgress = null;
        target.ivIconNext = null;
        target.currentSize = null;
        target.sumSize = null;
    }
}
