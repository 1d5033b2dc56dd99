package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ItemOptionView$$ViewBinder<T extends ItemOptionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_option_icon, "field 'tvOptionIcon'");
    target.tvOptionIcon = finder.castView(view, R.id.tv_option_icon, "field 'tvOptionIcon'");
    view = finder.findRequiredView(source, R.id.tv_option_content, "field 'tvOptionContent'");
    target.tvOptionContent = finder.castView(view, R.id.tv_option_content, "field 'tvOptionContent'");
    view = finder.findRequiredView(source, R.id.ll_option_item_bg, "field 'llOptionItemBg'");
    target.llOptionItemBg = finder.castView(view, R.id.ll_option_item_bg, "field 'llOptionItemBg'");
    view = finder.findRequiredView(source, R.id.ll_option_item, "field 'll_option_item'");
    target.ll_option_item = finder.castView(view, R.id.ll_option_item, "field 'll_option_item'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.item_view_divide_line, "field 'mDivideLine'");
    // mDivideLine is declared as a plain View, so no cast is needed.
    target.mDivideLine = view;
  }

  /**
   * Nulls all bound views. Any state or skin method called afterwards would hit null views.
   */
  @Override public void unbind(T target) {
    target.tvOptionIcon = null;
    target.tvOptionContent = null;
    target.llOptionItemBg = null;
    target.ll_option_item = null;
    target.ivStatus = null;
    target.mDivideLine = null;
  }
}
