/*
 * Fills the four view fields of a DiscoverFragment from a view source and clears them again. bind
 * looks up each view by id through the finder, which requires it to be present, casts it to the
 * field's type and stores it on the target; unbind nulls the same four fields so the target no
 * longer holds the views.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what the finder reports when the id is missing or the cast fails,
    // so it names the field being filled.
    view = finder.findRequiredView(source, R.id.id_my_goods, "field 'tv_my_goods'");
    target.tv_my_goods = finder.castView(view, R.id.id_my_goods, "field 'tv_my_goods'");
    view = finder.findRequiredView(source, R.id.id_discover_title, "field 'discover_title'");
    target.discover_title = finder.castView(view, R.id.id_discover_title, "field 'discover_title'");
    view = finder.findRequiredView(source, R.id.vp_discover_root, "field 'mVpDiscoverRoot'");
    target.mVpDiscoverRoot = finder.castView(view, R.id.vp_discover_root, "field 'mVpDiscoverRoot'");
    view = finder.findRequiredView(source, R.id.iv_xiaoneng_video, "field 'mXiaonengVideo'");
    target.mXiaonengVideo = finder.castView(view, R.id.iv_xiaoneng_video, "field 'mXiaonengVideo'");
  }

  /**
   * Clears exactly the fields bind set; any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.tv_my_goods = null;
    target.discover_title = null;
    target.mVpDiscoverRoot = null;
    target.mXiaonengVideo = null;
  }
}
