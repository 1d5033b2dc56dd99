/*
 * Screen for setting a new password with a phone number and an SMS code. The get-code button
 * requests a code, keeps the returned key in smskey and starts a 60-second TimerCount that
 * relabels the button and re-enables it at the end. While the countdown runs, the shared counting
 * flag stops the text watcher from re-enabling the button. The confirm button validates the four
 * fields and sends phone, code, key and new password; on success the user data is saved and home
 * opens. onDestroy cancels both subscriptions and the timer.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.content.Context;
import android.content.Intent;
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
import com.draremex.sifaapplication.ui.activity.HomeActivity;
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

public class ResetPwdActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_phone)
    EditText et_phone;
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

    /**
     * Created in initData with a 60,000 ms span and 1,000 ms ticks, and started on each accepted
     * get-code click.
     */
    private TimerCount timerCount;
    /**
     * True from a get-code click until TimerCount.onFinish. While it is set, afterTextChanged
     * keeps the get-code button disabled even for a valid phone.
     */
    private boolean counting;
    /**
     * Kept, like codeSubscription, only so that onDestroy can unsubscribe a request still in
     * flight and stop its callbacks.
     */
    private Subscription resetSubscription;
    private Subscription codeSubscription;

    Context mContext;
    /**
     * Filled from data.key in a successful code reply and passed to getUser in toMain. A reset
     * made before any code reply sends the initial value.
     */
    String smskey="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        mContext=this;
    }

    /**
     * Back closes the screen; onAction has an empty body, so other title bar actions do nothing.
     */
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitle(R.string.reset_pwd_new);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();

            }

            @Override
            public void onAction(int i) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The watcher is attached only after this setText, so the prefill doesn't trigger it, and
        // get-code is enabled directly instead.
        if (getIntent().getStringExtra("phone")!=null){
            et_phone.setText(getIntent().getStringExtra("phone"));
            tv_get_code.setEnabled(true);
        }
        // A single watcher is shared by all four fields, so every edit re-checks both buttons from
        // the current contents.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                String pwd_1 = et_pwd_1.getText().toString().trim();
                String pwd_2 = et_pwd_2.getText().toString().trim();


                // Get-code is enabled only when no countdown runs and the trimmed phone passes
                // RegUtils.isPhone; typing during a countdown leaves it grey.
                if (!counting&&!TextUtils.isEmpty(phone)&&RegUtils.isPhone(phone)){
                    tv_get_code.setEnabled(true);
                    tv_get_code.setTextColor(getResources().getColor(R.color.white));
                }else{
                    tv_get_code.setEnabled(false);
                    tv_get_code.setTextColor(getResources().getColor(R.color.b0b0b0));
                }

                // Confirm only needs all four fields non-empty. Length and match checks wait for
                // resetPwd, which shows a toast naming the rule that failed.
                if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)
                        &&!TextUtils.isEmpty(pwd_1)&&!TextUtils.isEmpty(pwd_2)){
                    tv_sure.setEnabled(true);
                    tv_sure.setTextColor(getResources().getColor(R.color.white));
                }else{
                    tv_sure.setEnabled(false);
                    tv_sure.setTextColor(getResources().getColor(R.color.b0b0b0));
                }
            }
        };
        et_phone.addTextChangedListener(watcher);
        et_code.addTextChangedListener(watcher);
        et_pwd_1.addTextChangedListener(watcher);
        et_pwd_2.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first tick shows about 60 (59 if a millisecond has passed), and each later tick
        // shows one less.
        timerCount = new TimerCount(60*1000, 1000);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both clicks route to this activity's onClick.
        tv_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent before the base class and the switch handle it.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_code:
                String phone = et_phone.getText().toString().trim();
                // The phone is checked again because the intent prefill can enable the button
                // without this validation.
                if (!TextUtils.isEmpty(phone)&&RegUtils.isPhone(phone)) {
                    getCode();
                    // The timer starts and the button is disabled before the SMS reply arrives;
                    // counting keeps the watcher from re-enabling it until onFinish.
                    timerCount.start();
                    counting = true;
                    tv_get_code.setEnabled(false);
                }
                break;
            case R.id.id_sure:
                resetPwd();
                break;
            default:
                break;

        }
    }
    /**
     * Checks run in this order: phone, code, password length, then match. Only the first check
     * that fails shows a toast; for example, an 11-character pwd_1 with a 5-character pwd_2 fails
     * on length before the match is checked.
     */
    private void resetPwd() {

        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd_1 = et_pwd_1.getText().toString().trim();
        String pwd_2 = et_pwd_2.getText().toString().trim();


        if (!TextUtils.isEmpty(phone)&&RegUtils.isPhone(phone)){
            // The code is only checked for being non-empty.
            if (!TextUtils.isEmpty(code)){
                // Both trimmed entries must be 6 to 12 characters inclusive: 6 and 12 pass, 5 and
                // 13 fail.
                if (pwd_1.length()>=6&&pwd_1.length()<=12&&pwd_2.length()>=6&&pwd_2.length()<=12){
                    if (pwd_1.equals(pwd_2)){
                        toMain(phone,code,pwd_1);
                     }else{
                        ToastAlone.shortToast(this,"请输入相同的新密码");
                    }
                }else{
                    ToastAlone.shortToast(this,"请输入6-12位字母和数字");
                }
            }else{
                ToastAlone.shortToast(this,"请输入6位验证码");
            }

        }else{
            ToastAlone.shortToast(this,"请输入正确手机号");
        }
    }

    /**
     * Passes the new password, phone, stored smskey and SMS code to getUser in that order; results
     * arrive on the main thread.
     */
    private void toMain(String phone,String sms,String pwd) {

         resetSubscription = RequestService.createApiService().getUser(pwd,phone,smskey,sms).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast and the confirm button stays enabled, so
                        // the user can retry.
                        e.printStackTrace();
                        ToastAlone.shortToast(ResetPwdActivity.this, "网络不给力哦!");
                     }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // On success the user, its sk, its uid and the password login type are
                        // saved before home opens and this screen finishes.
                        if(1==userInfo.getS()){
                            ToastAlone.shortToast(ResetPwdActivity.this, "新密码设置成功!");
                            // getData() is read four times below, so it must be non-null whenever
                            // the status is 1.
                            SPUtils.getInstance(getApplicationContext()).setUser(userInfo.getData());
                            SPUtils.getInstance(getApplicationContext()).setSK(userInfo.getData().getSk());
                            SPUtils.getInstance(getApplicationContext()).setUid(userInfo.getData().getUid());
                            SPUtils.getInstance(getApplicationContext()).setLoginType(2);
                            startActivity(new Intent(mContext, HomeActivity.class));
                             // finish after startActivity removes this screen, so pressing back
                             // from home doesn't return here.
                             finish();

                        }else{
                            // Any other status shows the server's message and leaves the form as
                            // it is.
                            ToastAlone.shortToast(ResetPwdActivity.this, userInfo.getM());
                        }
                    }
                });
    }


    /**
     * Does nothing when the network check fails. Otherwise it requests a code for the trimmed
     * phone with the fixed argument 3 and parses the reply as JSON.
     */
    private void getCode(){
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            codeSubscription = RequestService.createApiService().getSmS(et_phone.getText().toString().trim(),3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                          e.printStackTrace();
                          ToastAlone.shortToast(ResetPwdActivity.this, "网络不给力哦!");
                          // cancel stops further ticks, and calling onFinish directly restores the
                          // label, re-enables the button and clears counting, so the user can ask
                          // again at once.
                          timerCount.cancel();
                          timerCount.onFinish();
                        }

                        @Override
                        public void onNext(Object result) {
                            try {
                                // The reply's toString is parsed. When s is 1, data.key is kept in
                                // smskey; otherwise the m text is shown.
                                JSONObject json = new JSONObject(result.toString());
                                if (json.getInt("s")==1) {
                                    ToastAlone.shortToast(ResetPwdActivity.this, "验证码发送成功");
                                    JSONObject json_1=json.getJSONObject("data");
                                    smskey=json_1.getString("key");
                               }else{
                                    ToastAlone.shortToast(ResetPwdActivity.this, json.getString("m"));
                                 }
                            } catch (JSONException e) {
                                // A reply missing s, data or key is only logged; the countdown
                                // keeps running and smskey keeps its previous value.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These null checks cover a destroy that happens before the timer or a request was
        // created.
        if (timerCount!=null) {
            timerCount.cancel();
        }
        if (resetSubscription!=null) {
            resetSubscription.unsubscribe();
        }
        if (codeSubscription!=null) {
            codeSubscription.unsubscribe();
        }
    }


    /**
     * Drives the get-code label; as an inner class it can reach tv_get_code and counting.
     */
    private class TimerCount extends CountDownTimer {

        /**
         * millisInFuture     表示以毫秒为单位 倒计时的总数（总时长）<br>
         *                     例如 millisInFuture=1000 表示1秒
         * countDownInterval  表示 间隔 多少毫秒 调用一次 onTick()<br>
         *                     例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // tv_get_code can be null once the view binder's unbind has run while the timer is
            // still ticking.
            if(tv_get_code != null){
                // Whole seconds left come from integer division: 45,300 ms shows 45.
                tv_get_code.setText((millisUntilFinished / 1000) + "秒后重发");
            }
        }

        @Override
        public void onFinish() {
            // Clearing counting lets afterTextChanged enable the button again on the next edit,
            // even when the view is gone.
            counting = false;
            if(tv_get_code != null){
                tv_get_code.setText("获取验证码");
                tv_get_code.setEnabled(true);
                tv_get_code.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
}
