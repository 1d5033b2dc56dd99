/*
 * Looks up each view that ItemVideoListView uses, by resource id, within the given source and
 * stores it in the matching field of the target. unbind nulls the same eleven fields. Each lookup
 * goes through findRequiredView, so if the layout lacks any of these ids, binding stops with an
 * error that names the quoted field. bind must therefore run before any target method that reads
 * these fields.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ItemVideoListView$$ViewBinder<T extends ItemVideoListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and then casts it to the field's declared type. For example,
    // iv_play_flag must be an ImageView for ivPlayFlag.
    view = finder.findRequiredView(source, R.id.iv_play_flag, "field 'ivPlayFlag'");
    target.ivPlayFlag = finder.castView(view, R.id.iv_play_flag, "field 'ivPlayFlag'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_flag, "field 'ivFlag'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.tv_cache_status, "field 'tvCacheStatus'");
    target.tvCacheStatus = finder.castView(view, R.id.tv_cache_status, "field 'tvCacheStatus'");
    view = finder.findRequiredView(source, R.id.ll_root_box, "field 'll_root_box'");
    // No cast is done here, because ll_root_box is declared as a plain View.
    target.ll_root_box = view;
    view = finder.findRequiredView(source, R.id.rl_controller_box, "field 'rl_controller_box'");
    target.rl_controller_box = finder.castView(view, R.id.rl_controller_box, "field 'rl_controller_box'");
    // The id is sinking, but the field it fills is singKingView. Both names must stay in step with
    // the @Bind on that field.
    view = finder.findRequiredView(source, R.id.sinking, "field 'singKingView'");
    target.singKingView = finder.castView(view, R.id.sinking, "field 'singKingView'");
  }

  /**
   * Nulls every field that bind filled, so the target holds no views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivPlayFlag = null;
    target.ivFlag = null;
    target.tvShopName = null;
    target.tvSize = null;
    target.tvProgress = null;
    target.tvTime = null;
    target.ivCheck = null;
    target.tvCacheStatus = null;
    target.ll_root_box = null;
    target.rl_controller_box = null;
    target.singKingView = null;
  }
}
