/*
 * Lets a signed-in user set a new password with an SMS code sent to the mobile number stored in
 * SPUtils. initData reads that number into phone and creates a 60-second countdown. Tapping the
 * get-code button requests an SMS, starts the countdown and disables the button until the
 * countdown ends or the request fails. The SMS reply fills smskey, which resetPwd later sends with
 * the phone, code and new password. onDestroy cancels the timer and both requests.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.RegUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 设置新密码
 */
public class SetNewPwdActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.id_code)
    EditText et_code;
    @Bind(R.id.get_code)
    TextView tv_get_code;

    @Bind(R.id.id_new_pwd_1)
    EditText et_pwd_1;
    @Bind(R.id.id_new_pwd_2)
    EditText et_pwd_2;

    @Bind(R.id.id_sure)
    TextView tv_sure;

    private Context mContext;
    /**
     * Created in initData and shared by two callers: the click handler starts it, and the SMS
     * error path cancels it.
     */
    private TimerCount timerCount;
    private Subscription resetSubscription;
    private Subscription codeSubscription;
    /**
     * Set from data.key of a successful SMS reply, and sent by toMain exactly as it stands at
     * confirm time.
     */
    String smskey = "";

    /**
     * Filled from the stored user in initData, never from a view, so no field on this screen
     * changes the number used.
     */
    String phone = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_new_pwd);

        mContext = this;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitleString("修改密码");
        // Back closes the screen; action ids are ignored.
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int actionId) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        // One watcher is shared by all three fields, so it rereads every field instead of using
        // the Editable it receives. It also checks phone, so an empty stored number keeps confirm
        // disabled whatever is typed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = et_code.getText().toString().trim();
                String password1 = et_pwd_1.getText().toString().trim();
                String password2 = et_pwd_2.getText().toString().trim();


                // Values are trimmed, so spaces alone count as empty. For example, with phone set,
                // code "123456" and both passwords "abc123", the button is enabled; clearing any
                // one field disables it again.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
                    tv_sure.setEnabled(false);
                    tv_sure.setTextColor(getResources().getColor(R.color.b0b0b0));
                } else {
                    tv_sure.setEnabled(true);
                    tv_sure.setTextColor(getResources().getColor(R.color.white));
                }

            }
        };
        et_code.addTextChangedListener(textWatcher);
        et_pwd_1.addTextChangedListener(textWatcher);
        et_pwd_2.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        super.initData();
        // 60000 ms in 1000 ms steps gives one onTick about each second, and the countdown text
        // shows whole seconds left.
        timerCount = new TimerCount(60000, 1000);
        phone = SPUtils.getInstance(this).getUser().getMobile();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            // An empty or invalid number returns silently, leaving the button enabled and the
            // timer idle.
            case R.id.get_code:
                //获取验证码
                //获取验证码前判断手机号是否合法
                if (TextUtils.isEmpty(phone)||!RegUtils.isPhone(phone)) {
                    return;
                }
                getCode();//发送请求
                // The timer starts and the button is disabled as soon as the request is sent, not
                // when it answers; the SMS error path undoes both.
                timerCount.start();//开启计时器
                tv_get_code.setEnabled(false);
                break;
            case R.id.id_sure:
                resetPwd();
                break;
        }
    }

    /**
     * Checks run in order: code non-empty, both passwords 6 to 12 characters after trimming, then
     * equal. The first failing check shows its toast and stops. For example, "abc12" twice fails
     * on length (5), while "abc123" and "abc124" pass length but fail on equality.
     */
    private void resetPwd() {
        String code = et_code.getText().toString().trim();
        String password1 = et_pwd_1.getText().toString().trim();
        String password2 = et_pwd_2.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastAlone.shortToast(this, "请输入6位验证码");
        } else if(password1.length()<6||password1.length()>12||password2.length()<6||password2.length()>12){
            ToastAlone.shortToast(this, "请输入6-12位字母和数字");
        }else if(!password1.equals(password2)){
            ToastAlone.shortToast(this, "请输入相同的新密码");
        }else {
            toMain(phone,code,password1);
        }

    }

    /**
     * Sends the password, stored phone, current smskey and typed code. The request runs on the io
     * scheduler and its callbacks on the main thread, so they may show toasts and finish the
     * activity.
     */
    private void toMain(String phone,String code,String password) {
        resetSubscription = RequestService.createApiService().getUser(password, phone, smskey, code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every failure shows the same toast, and the screen stays open so the user can
                // confirm again.
                e.printStackTrace();
                ToastAlone.shortToast(SetNewPwdActivity.this, "网络不给力哦!");

            }

            @Override
            public void onNext(UserInfo userInfo) {
                // s equal to 1 means success: the returned data replaces the stored user and the
                // screen closes. Any other s shows the server's m text.
                if (1 == userInfo.getS()) {
                    ToastAlone.shortToast(SetNewPwdActivity.this, "新密码设置成功!");
                    SPUtils.getInstance(SetNewPwdActivity.this.getApplicationContext()).setUser(userInfo.getData());
                    finish();
                } else {
                    ToastAlone.shortToast(SetNewPwdActivity.this, userInfo.getM());
                }

            }
        });
    }


    /**
     * When NetworkUtils reports no network, no request is made and no toast is shown, while the
     * countdown started by onClick runs anyway.
     */
    private void getCode() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            codeSubscription = RequestService.createApiService().getSmS(phone, 3).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastAlone.shortToast(SetNewPwdActivity.this, "网络不给力哦!");
                    // cancel stops the ticks, and onFinish is called by hand to restore the text
                    // and re-enable the button, because CountDownTimer.cancel does not call
                    // onFinish.
                    timerCount.cancel();
                    timerCount.onFinish();

                }

                @Override
                public void onNext(Object o) {


                    try {
                        // The reply is parsed from its toString, so it must render as JSON with an
                        // int s. s of 1 copies data.key into smskey; otherwise m is shown. A
                        // malformed reply only prints the stack trace, leaving smskey unchanged
                        // and the countdown running.
                        JSONObject jsonObject = new JSONObject(o.toString());
                        if (jsonObject.getInt("s") == 1) {
                            ToastAlone.shortToast(SetNewPwdActivity.this, "验证码发送成功");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            smskey = jsonObject1.getString("key");
                        } else {
                            ToastAlone.shortToast(SetNewPwdActivity.this, jsonObject.getString("m"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * An inner class, so it can reach tv_get_code on the activity; the null checks make a tick
     * after unbinding do nothing.
     */
    private class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_code != null) {
                // Integer division rounds down, so 59999 ms left shows as 59.
                tv_get_code.setText(millisUntilFinished / 1000 + "秒后重发");
            }
        }

        @Override
        public void onFinish() {
            if (tv_get_code != null) {
                tv_get_code.setText("获取验证码");
                tv_get_code.setEnabled(true);
            }
        }

    }

    /**
     * Cancels the timer so no tick reaches a destroyed screen, and unsubscribes both requests so
     * their callbacks do not run afterwards. Either subscription is still null if its request was
     * never made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerCount != null) {
            timerCount.cancel();
        }
        if (resetSubscription != null) {
            resetSubscription.unsubscribe();
        }
        if (codeSubscription != null) {
            codeSubscription.unsubscribe();
        }
    }
}
