/*
 * Finds each view of the settings screen by id in the source and casts it into the matching field
 * of a SettingActivity. Five of those views are also wired to the activity's click methods. Each
 * click goes through a DebouncingOnClickListener, which drops further taps that arrive while one
 * click is being handled. bind must run before the activity reads any of these fields. unbind sets
 * all seven fields back to null so the activity stops holding the views.
 */
package com.draremex.sifaapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_down_linearlayout, "field 'down_linearLayout'");
    target.down_linearLayout = finder.castView(view, R.id.id_down_linearlayout, "field 'down_linearLayout'");
    // The description names both the field and the click method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.id_clear_linearlayout, "field 'clear_linearlayout' and method 'clearCache'");
    target.clear_linearlayout = finder.castView(view, R.id.id_clear_linearlayout, "field 'clear_linearlayout'");
    // The listener goes on the same view object just cast into clear_linearlayout, so a tap on
    // that row calls clearCache.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clearCache(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_pwd_linearlayout, "field 'pwd_linearlayout' and method 'setPwd'");
    target.pwd_linearlayout = finder.castView(view, R.id.id_pwd_linearlayout, "field 'pwd_linearlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setPwd(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_exchange_linearlayout, "field 'exchange_layout' and method 'exchangeModule'");
    target.exchange_layout = finder.castView(view, R.id.id_exchange_linearlayout, "field 'exchange_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.exchangeModule(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_exit, "field 'tv_exit' and method 'setExit'");
    target.tv_exit = finder.castView(view, R.id.id_exit, "field 'tv_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setExit(v);
      }
    });
    // The 2G/3G/4G switch image is both a bound field and a click target, and its handler flips
    // the stored flag.
    view = finder.findRequiredView(source, R.id.id_is234G, "field 'iv_234g' and method 'downVideo'");
    target.iv_234g = finder.castView(view, R.id.id_is234G, "field 'iv_234g'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.downVideo(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.down_linearLayout = null;
    target.clear_linearlayout = null;
    target.pwd_linearlayout = null;
    target.exchange_layout = null;
    target.tv_exit = null;
    target.iv_234g = null;
  }
}
