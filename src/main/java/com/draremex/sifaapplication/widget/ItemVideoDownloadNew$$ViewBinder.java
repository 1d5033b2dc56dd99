/*
 * Binds the thirteen child views of an ItemVideoDownloadNew row. bind finds each required child by
 * resource id in the source and casts it to the declared type of the field it fills. unbind nulls
 * the same thirteen fields, which leaves the row unusable until it is bound again.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ItemVideoDownloadNew$$ViewBinder<T extends ItemVideoDownloadNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and the first missing id stops binding with an error that names
   * that field, so no later field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.tv_check_box, "field 'tvCheckBox'");
    target.tvCheckBox = finder.castView(view, R.id.tv_check_box, "field 'tvCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_video_size, "field 'tvVideoSize'");
    target.tvVideoSize = finder.castView(view, R.id.tv_video_size, "field 'tvVideoSize'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The view is cast to LinearLayout, the declared type of rlDownloadStatusBox; a view of any
    // other type under this id fails with this field description.
    view = finder.findRequiredView(source, R.id.rl_download_status_box, "field 'rlDownloadStatusBox'");
    target.rlDownloadStatusBox = finder.castView(view, R.id.rl_download_status_box, "field 'rlDownloadStatusBox'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.tv_study_progress, "field 'tvStudyProgress'");
    target.tvStudyProgress = finder.castView(view, R.id.tv_study_progress, "field 'tvStudyProgress'");
    view = finder.findRequiredView(source, R.id.iv_controller, "field 'ivController'");
    target.ivController = finder.castView(view, R.id.iv_controller, "field 'ivController'");
    // The view under id_lineary is stored in linearLayoutline, and error text names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.id_lineary, "field 'linearLayoutline'");
    target.linearLayoutline = finder.castView(view, R.id.id_lineary, "field 'linearLayoutline'");
    view = finder.findRequiredView(source, R.id.rl_controller_box, "field 'rlControllerBox'");
    target.rlControllerBox = finder.castView(view, R.id.rl_controller_box, "field 'rlControllerBox'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_flag, "field 'ivFlag'");
  }

  /**
   * Only the row's references to its views are dropped; afterwards any target method that touches
   * these fields would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvCheck = null;
    target.tvCheckBox = null;
    target.tvName = null;
    target.tvSize = null;
    target.tvVideoSize = null;
    target.tvStatus = null;
    target.rlDownloadStatusBox = null;
    target.pbProgress = null;
    target.tvStudyProgress = null;
    target.ivController = null;
    target.linearLayoutline = null;
    target.rlControllerBox = null;
    target.ivFlag = null;
  }
}
