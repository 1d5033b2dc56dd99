/*
 * Wires the views of the goods payment screen into a GoodsPayActivity and later clears them. bind
 * looks up each view by its resource id in the given source, casts it to the field's declared type
 * and stores it directly in the activity's package-visible fields, so those fields cannot be made
 * private. The address row also gets a click listener that forwards to onViewClicked. unbind sets
 * every bound field back to null so the activity stops holding the views.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * ButterKnife locates this binder by its name, the target class name plus $$ViewBinder, and the
 * generic bound lets it serve GoodsPayActivity or any subclass.
 */
public class GoodsPayActivity$$ViewBinder<T extends GoodsPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.id_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.id_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.id_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.id_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.id_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.id_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.id_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.id_wechat_apy, "field 'wechat_pay_layout'");
    target.wechat_pay_layout = finder.castView(view, R.id.id_wechat_apy, "field 'wechat_pay_layout'");
    view = finder.findRequiredView(source, R.id.id_aliapy, "field 'alipay_layout'");
    target.alipay_layout = finder.castView(view, R.id.id_aliapy, "field 'alipay_layout'");
    view = finder.findRequiredView(source, R.id.id_weixin_pay, "field 'iv_wxpay'");
    target.iv_wxpay = finder.castView(view, R.id.id_weixin_pay, "field 'iv_wxpay'");
    view = finder.findRequiredView(source, R.id.id_zhifubao_pay, "field 'iv_zhifubao'");
    target.iv_zhifubao = finder.castView(view, R.id.id_zhifubao_pay, "field 'iv_zhifubao'");
    view = finder.findRequiredView(source, R.id.iv_address_icon, "field 'mIvAddressIcon'");
    target.mIvAddressIcon = finder.castView(view, R.id.iv_address_icon, "field 'mIvAddressIcon'");
    view = finder.findRequiredView(source, R.id.iv_arrows_icon, "field 'mIvArrowsIcon'");
    target.mIvArrowsIcon = finder.castView(view, R.id.iv_arrows_icon, "field 'mIvArrowsIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'mTvUserAddress'");
    target.mTvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'mTvUserAddress'");
    view = finder.findRequiredView(source, R.id.rl_user_address_info, "field 'mRlUserAddressInfo'");
    target.mRlUserAddressInfo = finder.castView(view, R.id.rl_user_address_info, "field 'mRlUserAddressInfo'");
    view = finder.findRequiredView(source, R.id.tv_no_address_hint, "field 'mTvNoAddressHint'");
    target.mTvNoAddressHint = finder.castView(view, R.id.tv_no_address_hint, "field 'mTvNoAddressHint'");
    // This view is both a field and a click target, so its description names the field and the
    // method, and the listener goes on the same looked-up view.
    view = finder.findRequiredView(source, R.id.rl_address_root, "field 'mRlAddressRoot' and method 'onViewClicked'");
    target.mRlAddressRoot = finder.castView(view, R.id.rl_address_root, "field 'mRlAddressRoot'");
    // The debouncing listener suppresses a second click arriving in quick succession, so a fast
    // double tap on the address row runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tv_title = null;
    target.tv_end_time = null;
    target.tv_price = null;
    target.tv_pay = null;
    target.wechat_pay_layout = null;
    target.alipay_layout = null;
    target.iv_wxpay = null;
    target.iv_zhifubao = null;
    target.mIvAddressIcon = null;
    target.mIvArrowsIcon = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvUserAddress = null;
    target.mRlUserAddressInfo = null;
    target.mTvNoAddressHint = null;
    target.mRlAddressRoot = null;
  }
}
