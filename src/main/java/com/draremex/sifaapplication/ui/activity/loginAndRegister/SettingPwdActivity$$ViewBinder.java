/*
 * Wires the six views of the SettingPwdActivity layout into the activity's fields. bind finds each
 * view by resource id in the source, casts it to the field's type (ImageView, EditText, TextView
 * or Button) and assigns it. unbind sets the same six fields back to null. bind must run before
 * any listener or watcher touches these fields.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class SettingPwdActivity$$ViewBinder<T extends SettingPwdActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id makes findRequiredView fail with the quoted field name in its message, so every
   * id here must be present in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_back, "field 'iv_back'");
    target.iv_back = finder.<ImageView>castView(view, R.id.id_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.<EditText>castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.<EditText>castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.<EditText>castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.cb_code, "field 'codeButton'");
    target.codeButton = finder.<TextView>castView(view, R.id.cb_code, "field 'codeButton'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'button'");
    target.button = finder.<Button>castView(view, R.id.bt_sure, "field 'button'");
  }

  /**
   * Nulls exactly the fields bind set; the activity's TimerCount checks codeButton for null, so a
   * tick after this changes nothing.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.et_pwd = null;
    target.et_phone = null;
    target.et_code = null;
    target.codeButton = null;
    target.button = null;
  }
}
