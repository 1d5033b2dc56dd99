/*
 * Looks up the title bar and the two address text views by id in the given source and assigns them
 * to the pay-success screen's fields. unbind clears the same three fields.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsPaySuccessActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.goods.GoodsPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the layout, so
    // each of these views must exist.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_shopping_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.id_shopping_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.id_desc_addr, "field 'tv_desc_addr'");
    target.tv_desc_addr = finder.castView(view, R.id.id_desc_addr, "field 'tv_desc_addr'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tv_addr = null;
    target.tv_desc_addr = null;
  }
}
