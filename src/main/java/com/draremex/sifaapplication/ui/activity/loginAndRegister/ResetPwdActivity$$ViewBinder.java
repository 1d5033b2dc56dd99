/*
 * Connects ResetPwdActivity's view fields to the inflated layout and later releases them. bind
 * looks up each view by resource id in source, casts it to the field's type and assigns it. unbind
 * sets the same seven fields back to null.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so a
    // layout missing any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.id_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.id_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.id_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, R.id.get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.id_new_pwd_1, "field 'et_pwd_1'");
    target.et_pwd_1 = finder.castView(view, R.id.id_new_pwd_1, "field 'et_pwd_1'");
    view = finder.findRequiredView(source, R.id.id_new_pwd_2, "field 'et_pwd_2'");
    target.et_pwd_2 = finder.castView(view, R.id.id_new_pwd_2, "field 'et_pwd_2'");
    view = finder.findRequiredView(source, R.id.id_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.id_sure, "field 'tv_sure'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, code that still touches these fields, such as a late timer tick, sees null.
    target.titleBar = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.et_pwd_1 = null;
    target.et_pwd_2 = null;
    target.tv_sure = null;
  }
}
