/*
 * Connects the five views of a downloaded-video row to LiveDownloadedAdapter.VideoHolder fields,
 * and later clears them. bind looks up each required view by id in source, casts it to the field's
 * type and assigns it. The field name is passed along to report a failed lookup or cast. unbind
 * resets all five fields to null. The checkbox container uses id tv_check_box and the checkbox
 * image uses tv_check.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class LiveDownloadedAdapter$VideoHolder$$ViewBinder<T extends LiveDownloadedAdapter.VideoHolder> implements ButterKnife.ViewBinder<T> {
    public LiveDownloadedAdapter$VideoHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.videoName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.id_video_name, "field \'videoName\'"), R.id.id_video_name, "field \'videoName\'");
        target.videoSize = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.id_video_size, "field \'videoSize\'"), R.id.id_video_size, "field \'videoSize\'");
        target.checkboxLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.tv_check_box, "field \'checkboxLayout\'"), R.id.tv_check_box, "field \'checkboxLayout\'");
        target.ivCheckbox = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.tv_check, "field \'ivCheckbox\'"), R.id.tv_check, "field \'ivCheckbox\'");
        target.ivFlag = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_flag, "field \'ivFlag\'"), R.id.iv_flag, "field \'ivFlag\'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields bind set, one for one.
        target.videoName = null;
        target.videoSize = null;
        target.checkboxLayout = null;
        target.ivCheckbox = null;
        target.ivFlag = null;
    }
}
