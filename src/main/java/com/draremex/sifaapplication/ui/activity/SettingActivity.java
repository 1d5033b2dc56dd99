/*
 * Settings screen whose rows, bound by @Bind, toggle downloading over mobile networks, open
 * password screens, switch the exam direction and log out. initData sets the switch image from the
 * stored flag and shows the exit button only when a user is stored. The exit dialog's text and
 * confirm action depend on the stored login type. Logout sends the uid to the API on an io thread
 * and handles the reply on the main thread. On success it clears the stored user and key and
 * returns to HomeActivity. onResume and onPause bracket the screen for Umeng page statistics.
 */
package com.draremex.sifaapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SetNewPwdActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SettingPwdActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * @包 com.draremex.sifaapplication.ui.activity
 * @作用 设置
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.id_down_linearlayout)
    LinearLayout down_linearLayout;

    @Bind(R.id.id_clear_linearlayout)
    LinearLayout clear_linearlayout;

    @Bind(R.id.id_pwd_linearlayout)
    LinearLayout pwd_linearlayout;

    @Bind(R.id.id_exchange_linearlayout)
    LinearLayout exchange_layout;

    @Bind(R.id.id_exit)
    TextView tv_exit;
    /**
     * The drawable must match SPUtils.is234g(); initData sets it on entry and downVideo changes
     * both together.
     */
    @Bind(R.id.id_is234G)
    ImageView iv_234g;
    /**
     * Always equals this after onCreate; used as the Context for intents and the dialog.
     */
    Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        mContext = this;


    }

    @Override
    protected void initView() {
        super.initView();


    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Back closes the screen, and the title bar's action callback does nothing here.
        titleBar.setTitle(R.string.me_setting);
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
    protected void initData() {
        super.initData();
        // Only the "on" image is set here; when the flag is false, the image already in the view
        // stays.
        if(SPUtils.getInstance(getApplicationContext()).is234g()){
            iv_234g.setImageResource(R.drawable.switch_on);

        }

        // Logout makes sense only for a stored user, so the exit row is hidden otherwise.
        if(SPUtils.getInstance(getApplicationContext()).getUser() != null){
            tv_exit.setVisibility(View.VISIBLE);
        } else {
            tv_exit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @OnClick(R.id.id_is234G)
    public void downVideo(View view) {
        // Reads the flag, stores its opposite and shows the matching image, e.g. true becomes
        // false and shows switch_off.
        if (SPUtils.getInstance(getApplicationContext()).is234g()) {
            SPUtils.getInstance(getApplicationContext()).set234g(false);
            iv_234g.setImageResource(R.drawable.switch_off);

        } else {
            SPUtils.getInstance(getApplicationContext()).set234g(true);
            iv_234g.setImageResource(R.drawable.switch_on);
        }

    }

    @OnClick(R.id.id_clear_linearlayout)
    public void clearCache(View view) {
        ToastAlone.shortToast(SettingActivity.this, "清理完成");
    }

    @OnClick(R.id.id_pwd_linearlayout)
    public void setPwd(View view) {
        // Changing the password needs a logged-in user; otherwise a "please log in first" toast is
        // shown.
        if (SPUtils.getInstance(getApplicationContext()).getUser() != null) {
            startActivity(new Intent(mContext, SetNewPwdActivity.class));
        } else {
            ToastAlone.shortToast(SettingActivity.this, "请先登录");
        }

    }

    @OnClick(R.id.id_exchange_linearlayout)
    public void exchangeModule(View view) {
        //更换模块
        Intent intent = new Intent(this, SelectExamDirectionActivity.class);
        // Type 0 marks a change made from settings; SplashHandler sends 1 for a first-time choice.
        intent.putExtra("SELECT_DIRECTION_TYPE", 0);
        startActivity(intent);
    }

    @OnClick(R.id.id_exit)
    public void setExit(View view) {

        final CancleAndSureDialog dialog = new CancleAndSureDialog(mContext);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Sets the dialog to 80% of the display width, truncated to an int, e.g. 1080 px gives
        // 864.
        p.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(p); // 设置生效

        // Type 1 users must set a password before leaving, so confirming opens SettingPwdActivity.
        // Type 2 users confirm and then loginOut runs. Any other type shows the dialog without
        // setting its title, content or confirm action here.
        int ltype = SPUtils.getInstance(getApplicationContext()).getLoginType();
        if (ltype == 1) {
            // 退出前需先设置密码
            dialog.setRightButtonName("设置密码");
            dialog.setTitleAndContent("请先设置密码", "退出前请先设置密码，方便下次登录");
            dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
                @Override
                public void setSure() {
                    startActivity(new Intent(mContext, SettingPwdActivity.class));
                    dialog.dismiss();
                }
            });

        } else if (ltype == 2) {
            dialog.setTitleAndContent("退出", "真的要离我而去吗？");
            dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
                @Override
                public void setSure() {
                    loginOut();
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }


    final void loginOut() {
        // getUser() must be non-null here, or reading the uid throws. The uid is cast to int
        // before it is sent.
        RequestService.createApiService()
                .loginOut((int) SPUtils.getInstance(getApplicationContext()).getUser().getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On a network failure the stored user and key are left as they were, so
                        // the user stays logged in.
                        ToastAlone.shortToast(SettingActivity.this, R.string.net_error);
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // The reply is parsed from its toString(), and "s" equal to 1 means
                            // success. Any other value, or a reply that fails to parse, leaves the
                            // screen and the stored state as they were.
                            JSONObject jsonObject = new JSONObject(o.toString());
                            int state = jsonObject.getInt("s");
                            if (state == 1) {
                                // The user and key are cleared before HomeActivity starts, so the
                                // new screen sees a logged-out state.
                                SPUtils.getInstance(getApplicationContext()).setUser(null);
                                SPUtils.getInstance(getApplicationContext()).setSK(null);
                                startActivity(new Intent(mContext, HomeActivity.class));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

        // subscribe returns before the reply arrives, so the download manager is torn down on
        // every logout attempt, whatever the result.
        DownloadService.getDownloadManager(SettingActivity.this).destory();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Must pair with onPageEnd in onPause using the same page name.
        MobclickAgent.onPageStart("设置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng 统计
        MobclickAgent.onPageEnd("设置");
    }
}
