/*
 * Wires an ItemOptionView1 to its inflated layout: bind finds five child views by resource id in
 * the source and stores each in the matching field, cast to that field's declared type, and unbind
 * sets the same five fields back to null.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ItemOptionView1$$ViewBinder<T extends ItemOptionView1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id stops binding with an error that quotes the field
   * description instead of leaving the field null.
   */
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
  }

  /**
   * Only the references are cleared; the views stay in their parent layout.
   */
  @Override public void unbind(T target) {
    target.tvOptionIcon = null;
    target.tvOptionContent = null;
    target.llOptionItemBg = null;
    target.ll_option_item = null;
    target.ivStatus = null;
  }
}
