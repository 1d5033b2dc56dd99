/*
 * Logs a user in by password or starts an SMS-code login. Each tap validates the phone field
 * first; the password path also requires a non-empty password. A new PwdLoginPresenter or
 * LoginPresenter is then created, and it reads the inputs through the interface getters. A
 * password success stores the session through saveUser and closes the screen. The SMS path only
 * parses the reply and opens SendSMSDialog. The rest of the SMS login finishes elsewhere and
 * stores the user, and onResume closes this screen once spUtils holds one.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.utils.RegUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.SendSMSDialog;
import com.draremex.sifaapplication.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login by phone and password, or by an SMS code (SendSMSDialog, then SmsVolidateActivity).
 */
public class LoginActivity extends BaseActivity implements LoginViewInterface, PwdLoginViewInterface {
    TitleBar titleBar;
    EditText et_phone;
    EditText et_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        et_phone = (EditText) findViewById(R.id.id_phone);
        et_pwd = (EditText) findViewById(R.id.id_pwd);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitleString("登录");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int id) {
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.id_login).setOnClickListener(this);
        findViewById(R.id.id_sms_login).setOnClickListener(this);
        findViewById(R.id.id_forget_pwd).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An SMS login ends in SmsVolidateActivity; this screen then closes as well.
        if (spUtils.getUser() != null) finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_login:
                // The phone is checked before the password, so an invalid phone is reported even
                // when the password is also empty.
                if (!RegUtils.isPhone(getPhoneNum())) {
                    ToastAlone.shortToast(this, "请输入正确手机号");
                } else if (TextUtils.isEmpty(getPwd())) {
                    ToastAlone.shortToast(this, "请输入密码");
                } else {
                    // A new presenter is created for every tap.
                    new PwdLoginPresenter(this).getUser();
                }
                break;
            case R.id.id_sms_login:
                if (!RegUtils.isPhone(getPhoneNum())) {
                    ToastAlone.shortToast(this, "请输入正确手机号");
                } else {
                    new LoginPresenter(this).login();
                }
                break;
            case R.id.id_forget_pwd:
                // The phone is passed as typed, even when it is empty or invalid.
                startActivity(new Intent(this, ResetPwdActivity.class).putExtra("phone", getPhoneNum()));
                break;
        }
    }

    /**
     * Stores the session of a login: user, sk, uid and login type (1 SMS, 2 password).
     */
    static void saveUser(Context context, UserInfo userInfo, int loginType) {
        // Shared by SmsVolidateActivity, which passes 1; all four values come from
        // userInfo.getData().
        SPUtils spUtils = SPUtils.getInstance(context);
        spUtils.setUser(userInfo.getData());
        spUtils.setSK(userInfo.getData().getSk());
        spUtils.setUid(userInfo.getData().getUid());
        spUtils.setLoginType(loginType);
    }

    @Override
    public String getPhoneNum() {
        // Both fields are trimmed, so "  138... " counts by its digits and a password of spaces
        // counts as empty.
        return et_phone.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return et_pwd.getText().toString().trim();
    }

    @Override
    public int getLoginType() {
        // Always 2, the same value success(UserInfo) passes to saveUser.
        return 2;
    }

    @Override
    public void success(Object object) {
        try {
            // The reply is parsed from its toString; on a JSONException the error is only printed
            // and the user sees nothing.
            JSONObject json = new JSONObject(object.toString());
            // Only an "s" of 1 opens the code dialog with this phone; any other value shows the
            // reply's "m" text.
            if (1 == json.getInt("s")) {
                SendSMSDialog dialog = new SendSMSDialog(this);
                dialog.setType(1);
                dialog.show();
                dialog.setPhoneNum(getPhoneNum());
            } else {
                ToastAlone.shortToast(this, json.getString("m"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(UserInfo userInfo) {
        saveUser(this, userInfo, 2);
        finish();
    }

    @Override
    public void failedByEnter(String reason) {
        ToastAlone.shortToast(this, reason);
    }

    @Override
    public void faild() {
        ToastAlone.shortToast(this, R.string.net_error);
    }

    @Override
    public void fail() {
        ToastAlone.shortToast(this, R.string.net_error);
    }
}
