/*
 * Lets the user set a password for a phone number confirmed by SMS code, then opens HomeActivity.
 * initData prefills the phone from the stored user when one exists. On each edit, a shared watcher
 * decides whether the code button and the confirm button are enabled. Tapping the code button
 * sends an SMS and starts a 60-second countdown, and the reply stores smskey. Confirming validates
 * the fields and passes the work to SettingPwdPresenter, which reads the values back through the
 * PwdViewInterface getters and answers through success, fail or failedByEnter.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.RegUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SettingPwdActivity extends BaseActivity implements View.OnClickListener, PwdViewInterface {
    @Bind(R.id.id_back)
    ImageView iv_back;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.cb_code)
    TextView codeButton;
    @Bind(R.id.bt_sure)
    Button button;
    private Context mContext;
    private TimerCount timerCount;
    /**
     * True from the code-button tap until the timer finishes or the SMS fails; the watcher reads
     * it so that typing during the countdown cannot re-enable the code button.
     */
    private boolean counting;
    private Subscription smsSubscription;
    /**
     * Filled from data.key of a successful SMS reply and handed to the presenter by getKey.
     */
    String smskey = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_pwd);

        mContext = this;
    }

    @Override
    protected void initData() {

        timerCount = new TimerCount(60000, 1000);

        // The phone is shown only when a stored user with a non-null mobile exists. codeButton is
        // then enabled directly, without the RegUtils.isPhone check; onClick applies that check on
        // the tap.
        if (SPUtils.getInstance(getApplicationContext()).getUser() != null) {
            UserInfo.DataEntity dataEntity = SPUtils.getInstance(getApplicationContext()).getUser();

            if (dataEntity.getMobile() != null) {
                et_phone.setText(dataEntity.getMobile());
                codeButton.setEnabled(true);
            }
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        button.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // Shared by all three fields, so it rereads each field instead of using its argument. The
        // two buttons are decided independently of each other.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = et_pwd.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();

                // For example, a phone that passes RegUtils.isPhone enables the code button while
                // counting is false, but leaves it disabled during a countdown.
                if (counting || TextUtils.isEmpty(phone) || (!RegUtils.isPhone(phone))) {
                    codeButton.setEnabled(false);
                } else {
                    codeButton.setEnabled(true);

                }

                // Only emptiness is checked here; format and length are left to toMain, which
                // shows a toast for each.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                    button.setEnabled(false);
                } else {
                    button.setEnabled(true);
                }
            }
        };
        et_phone.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);
        et_pwd.addTextChangedListener(textWatcher);


    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            // The number is checked again because initData can enable this button without the
            // format check.
            case R.id.cb_code:
                // Read with trim, like toMain and the watcher.
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || !RegUtils.isPhone(phone)) {
                    ToastAlone.shortToast(this, "请输入正确手机号");
                    return;
                }
                sendMSMCode();
                // counting is set right after the start so edits during the countdown keep the
                // button disabled; onFinish clears it, whether the countdown expires or the SMS
                // fails.
                timerCount.start();
                counting = true;
                codeButton.setEnabled(false);

                break;
            case R.id.bt_sure:
                toMain();
                break;
            case R.id.id_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in order: a valid phone, a non-empty code, then a password of 6 to 12 characters
     * after trimming. The first failure shows its toast and stops. For example, "abc12" (5
     * characters) shows the 6-12 toast, while "abc123" goes on to the presenter.
     */
    private void toMain() {

        String pwd = et_pwd.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || !RegUtils.isPhone(phone)) {
            ToastAlone.shortToast(this, "请输入正确手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastAlone.shortToast(this, "请输入6位验证码");
        } else if (pwd.length() < 6 || pwd.length() > 12) {
            ToastAlone.shortToast(this, "请输入6-12位字母和数字");
        } else {
            // A new presenter is made for each confirm. It reads phone, code, password and smskey
            // through the getters below during getUser, so the values are those in the fields at
            // tap time.
            SettingPwdPresenter presenter = new SettingPwdPresenter(this);
            presenter.getUser();
        }
    }

    /**
     * The request runs on the io scheduler with callbacks on the main thread; the subscription is
     * kept so onDestroy can drop it.
     */
    private void sendMSMCode() {

        // The phone is read from the field again, so the number sent is the current text,
        // trimmed.
        smsSubscription = RequestService.createApiService().getSmS(et_phone.getText().toString().trim(), 3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastAlone.shortToast(SettingPwdActivity.this, "网络不给力哦!");
                // cancel stops the ticks, and onFinish is called by hand to clear counting and
                // restore the button, because cancel alone does not call it.
                timerCount.cancel();
                timerCount.onFinish();
            }

            @Override
            public void onNext(Object o) {


                try {
                    // A reply that is not JSON with an int s only prints the stack trace; the
                    // countdown keeps running and smskey keeps its previous value.
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.getInt("s") == 1) {
                        ToastAlone.shortToast(SettingPwdActivity.this, "验证码发送成功");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        smskey = jsonObject1.getString("key");
                    } else {
                        ToastAlone.shortToast(SettingPwdActivity.this, jsonObject.getString("m"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * An inner class, so it can reset counting and update codeButton. onFinish clears counting
     * before the null check, so the flag resets even after the views are unbound.
     */
    private class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (codeButton != null) {
                codeButton.setText(millisUntilFinished / 1000 + "秒后重发");
            }
        }

        @Override
        public void onFinish() {
            counting = false;
            if (codeButton != null) {
                codeButton.setText("获取验证码");
                codeButton.setEnabled(true);
            }
        }

    }


    /**
     * Cancels the countdown and the SMS request so neither calls back into the closed screen, then
     * nulls both fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        if (smsSubscription != null) {
            smsSubscription.unsubscribe();
            smsSubscription = null;
        }
    }


    /**
     * Returns smskey as last set by a successful SMS reply; the text getters below read their
     * views at call time and trim, matching what toMain validated.
     */
    @Override
    public String getKey() {
        return smskey;
    }

    @Override
    public String getSmS() {
        return et_code.getText().toString().trim();
    }

    @Override
    public String getPhoneNum() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return et_pwd.getText().toString().trim();
    }

    /**
     * Stores null as the user rather than the returned data, then opens HomeActivity and closes
     * this screen; userInfo itself is not read.
     */
    @Override
    public void success(UserInfo userInfo) {
        SPUtils.getInstance(getApplicationContext()).setUser(null);
        startActivity(new Intent(mContext, HomeActivity.class));
        finish();
    }

    /**
     * Called when the request errors. Replies whose s is not 1 go to failedByEnter with the
     * server's m text instead.
     */
    @Override
    public void fail() {
        ToastAlone.shortToast(this, R.string.net_error);
    }

    @Override
    public void failedByEnter(String value) {
        ToastAlone.shortToast(this, value);
    }


}
