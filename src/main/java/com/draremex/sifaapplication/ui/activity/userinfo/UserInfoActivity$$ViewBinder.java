/*
 * Attaches the views of UserInfoActivity's layout to the activity's fields and wires one click
 * handler. bind looks up each view by resource id in the source, casts it to the field's type and
 * assigns it. The same lookup that fills sign_linearlayout also gives that view a debounced
 * listener that forwards to ll_current_city. unbind nulls the same twelve fields so the activity
 * stops holding the views; the listener stays on the view.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

/**
 * The bound `T extends UserInfoActivity` lets the binder write the activity's package-private
 * fields directly. ButterKnife finds this class by its `$$ViewBinder` name when the activity is
 * bound.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source. The description string names
    // the field in that error message, so a layout missing any of these ids fails at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.id_iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.id_nike_name, "field 'iv_nike_name'");
    target.iv_nike_name = finder.castView(view, R.id.id_nike_name, "field 'iv_nike_name'");
    view = finder.findRequiredView(source, R.id.id_radio_group, "field 'iv_radio_group'");
    target.iv_radio_group = finder.castView(view, R.id.id_radio_group, "field 'iv_radio_group'");
    view = finder.findRequiredView(source, R.id.id_gender_man, "field 'iv_radio_man'");
    target.iv_radio_man = finder.castView(view, R.id.id_gender_man, "field 'iv_radio_man'");
    view = finder.findRequiredView(source, R.id.id_gender_women, "field 'iv_radio_women'");
    target.iv_radio_women = finder.castView(view, R.id.id_gender_women, "field 'iv_radio_women'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.id_sign_linearlayout, "field 'sign_linearlayout' and method 'll_current_city'");
    target.sign_linearlayout = finder.castView(view, R.id.id_sign_linearlayout, "field 'sign_linearlayout'");
    // The debouncing listener ignores further clicks until it re-arms on the next main-thread
    // pass, so a quick double tap opens only one city dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_current_city(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_camera, "field 'iv_camera'");
    target.iv_camera = finder.castView(view, R.id.id_camera, "field 'iv_camera'");
    view = finder.findRequiredView(source, R.id.id_city_name, "field 'city_name'");
    target.city_name = finder.castView(view, R.id.id_city_name, "field 'city_name'");
    view = finder.findRequiredView(source, R.id.id_user_acount, "field 'user_acount'");
    target.user_acount = finder.castView(view, R.id.id_user_acount, "field 'user_acount'");
    view = finder.findRequiredView(source, R.id.id_address_layout, "field 'address_layout'");
    target.address_layout = finder.castView(view, R.id.id_address_layout, "field 'address_layout'");
    view = finder.findRequiredView(source, R.id.id_user_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.id_user_address, "field 'tv_address'");
  }

  /**
   * Nulls exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.iv_photo = null;
    target.iv_nike_name = null;
    target.iv_radio_group = null;
    target.iv_radio_man = null;
    target.iv_radio_women = null;
    target.sign_linearlayout = null;
    target.iv_camera = null;
    target.city_name = null;
    target.user_acount = null;
    target.address_layout = null;
    target.tv_address = null;
  }
}
