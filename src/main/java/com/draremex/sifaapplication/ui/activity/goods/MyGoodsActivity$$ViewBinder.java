/*
 * Finds the title bar, goods list, no-data layout and no-network text by id in the given source
 * and stores them in the course-list screen's fields. unbind nulls all four, and the screen's
 * error callback checks one of them for null before touching the views.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class MyGoodsActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.goods.MyGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_goods_list, "field 'goods_list'");
    target.goods_list = finder.castView(view, R.id.id_goods_list, "field 'goods_list'");
    view = finder.findRequiredView(source, R.id.id_no_data_layout, "field 'no_data_layout'");
    target.no_data_layout = finder.castView(view, R.id.id_no_data_layout, "field 'no_data_layout'");
    // Every lookup is required, so a layout missing any of these ids fails during bind with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tv_no_net'");
    target.tv_no_net = finder.castView(view, R.id.tv_no_net, "field 'tv_no_net'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.goods_list = null;
    target.no_data_layout = null;
    target.tv_no_net = null;
  }
}
