/*
 * Binds NewVideoFragment's layout views to its fields and wires its click handlers, using
 * ButterKnife's Finder to look up each required view by resource id and cast it to the field's
 * type. bind must run once the view hierarchy in source exists. unbind later clears the eight view
 * fields, which is why the fragment's asynchronous callbacks check those fields for null.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.gongwen.marqueen.MarqueeView;
import com.draremex.sifaapplication.R;

public class NewVideoFragment$$ViewBinder<T extends NewVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure; castView reuses it if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'mMarqueeView'");
    target.mMarqueeView = finder.castView(view, R.id.marqueeView, "field 'mMarqueeView'");
    view = finder.findRequiredView(source, R.id.id_today_live, "field 'mIdTodayLive'");
    target.mIdTodayLive = finder.castView(view, R.id.id_today_live, "field 'mIdTodayLive'");
    view = finder.findRequiredView(source, R.id.banner_discover, "field 'mBannerDiscover'");
    target.mBannerDiscover = finder.castView(view, R.id.banner_discover, "field 'mBannerDiscover'");
    view = finder.findRequiredView(source, R.id.id_goods_list, "field 'mIdGoodsList'");
    target.mIdGoodsList = finder.castView(view, R.id.id_goods_list, "field 'mIdGoodsList'");
    view = finder.findRequiredView(source, R.id.id_no_data, "field 'mIdNoData'");
    target.mIdNoData = finder.castView(view, R.id.id_no_data, "field 'mIdNoData'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    // id_free_live is both stored in free_live_layout and given a click handler, so its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.id_free_live, "field 'free_live_layout' and method 'setLiveCouse'");
    target.free_live_layout = finder.castView(view, R.id.id_free_live, "field 'free_live_layout'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap reaches setLiveCouse
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLiveCouse(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_live_name, "field 'tv_live_name'");
    target.tv_live_name = finder.castView(view, R.id.id_live_name, "field 'tv_live_name'");
    // iv_free_class and id_goods_choose have no field. Both only forward clicks to onViewClicked,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_free_class, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_goods_choose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mMarqueeView = null;
    target.mIdTodayLive = null;
    target.mBannerDiscover = null;
    target.mIdGoodsList = null;
    target.mIdNoData = null;
    target.mTvNo = null;
    target.free_live_layout = null;
    target.tv_live_name = null;
  }
}
