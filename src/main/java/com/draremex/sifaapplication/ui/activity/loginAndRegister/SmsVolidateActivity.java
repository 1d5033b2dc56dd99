/*
 * Finishes the SMS login with the code the user types. initView shows the phone from the "phone"
 * extra. Tapping confirm with a non-empty code creates SmSPresenter, which reads the phone, key
 * and code through the getters. On success the session is stored with login type 1 and the screen
 * closes, so LoginActivity's onResume then finds the user and closes too. Failures only show a
 * toast.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

/**
 * Second step of the SMS login: the code sent to "phone" is checked with "key" by SmSPresenter.
 */
public class SmsVolidateActivity extends BaseActivity implements SmSViewInterface {
    TitleBar titleBar;
    EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_volidate);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        et_code = (EditText) findViewById(R.id.id_code);
        ((TextView) findViewById(R.id.id_phone_nums)).setText(getPhoneNum());
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitleString("输入验证码");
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
        findViewById(R.id.id_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only emptiness is checked, so a short code such as "123" still goes to the presenter;
        // onClick also does not check which view was tapped.
        if (TextUtils.isEmpty(getSmS())) {
            ToastAlone.shortToast(this, "请输入6位验证码");
        } else {
            new SmSPresenter(this).getLoginBySms();
        }
    }

    @Override
    public void success(UserInfo userInfo) {
        // Type 1 marks an SMS login, while LoginActivity's password path stores 2.
        LoginActivity.saveUser(this, userInfo, 1);
        finish();
    }

    @Override
    public void fail() {
        ToastAlone.shortToast(this, R.string.net_error);
    }

    @Override
    public void failedByEnter(String info) {
        ToastAlone.shortToast(this, info);
    }

    @Override
    public String getPhoneNum() {
        // Read from the intent on every call rather than cached; it is null if the caller set no
        // extra.
        return getIntent().getStringExtra("phone");
    }

    @Override
    public String getKey() {
        // The key is passed on to SmSPresenter without any check.
        return getIntent().getStringExtra("key");
    }

    @Override
    public String getSmS() {
        return et_code.getText().toString().trim();
    }
}
