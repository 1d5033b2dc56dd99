/*
 * Wires the six views of the set-new-password screen into a SetNewPwdActivity. bind finds each
 * view by its resource id in the given source, casts it to the field's type and stores it. unbind
 * sets the same six fields back to null. bind must run before the activity touches any of these
 * fields.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class SetNewPwdActivity$$ViewBinder<T extends SetNewPwdActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails, with the quoted field name in its message, when an id is absent from
   * the layout, so every id here must exist in the layout bound to the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_code, "field 'et_code'");
    target.et_code = finder.<EditText>castView(view, R.id.id_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.<TextView>castView(view, R.id.get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.id_new_pwd_1, "field 'et_pwd_1'");
    target.et_pwd_1 = finder.<EditText>castView(view, R.id.id_new_pwd_1, "field 'et_pwd_1'");
    view = finder.findRequiredView(source, R.id.id_new_pwd_2, "field 'et_pwd_2'");
    target.et_pwd_2 = finder.<EditText>castView(view, R.id.id_new_pwd_2, "field 'et_pwd_2'");
    view = finder.findRequiredView(source, R.id.id_sure, "field 'tv_sure'");
    target.tv_sure = finder.<TextView>castView(view, R.id.id_sure, "field 'tv_sure'");
  }

  /**
   * Clears exactly the fields bind set, in the same order. Any code that runs after this sees
   * null, which is why the activity's timer checks tv_get_code before using it.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.et_pwd_1 = null;
    target.et_pwd_2 = null;
    target.tv_sure = null;
  }
}
