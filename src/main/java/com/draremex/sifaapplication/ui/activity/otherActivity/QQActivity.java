/*
 * Screen for a QQ study group. When its data is initialised it copies the group number to the
 * clipboard and starts a wheel indicator animation. One text view launches the QQ app if it is
 * installed, and the other shares an invitation to QQ through Umeng's ShareAction, with a toast
 * reporting the share result. Fields come from the generated binder, and the init hooks override
 * BaseActivity methods that read them, so binding must already have happened.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.url.URL;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;
import com.draremex.sifaapplication.widget.wheelView.WheelIndicatorItem;
import com.draremex.sifaapplication.widget.wheelView.WheelIndicatorView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class QQActivity extends BaseActivity {


    @Bind(R.id.titlebar)
    TitleBar titleBar;


    @Bind(R.id.id_to_qq)
    TextView tv_qq;

    @Bind(R.id.id_invite_other)
    TextView tv_other;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq);
    }

    protected void initTitlebar() {
        super.initTitlebar();

        titleBar.setTitleString("备考QQ群");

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

    protected void initView() {
        super.initView();

    }

    protected void initData() {
        super.initData();

        // The copy happens every time initData runs, with no user action, and replaces whatever
        // the clipboard held.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
        cm.setText("100000001");


        WheelIndicatorView wheel_indicator_view = (WheelIndicatorView) findViewById(
                R.id.wheel_indicator_view);
        int rate = 3;
        int total = 4;
        // The float cast avoids integer division: 3 / 4 as ints is 0, while 3 / 4.0f is 0.75,
        // which becomes a fill of 75.
        float angle = rate / (float) total;
        wheel_indicator_view.setFilledPercent((int) (angle * 100));

        WheelIndicatorItem item1 = new WheelIndicatorItem(1.8f, Color.parseColor("#ff9000"));
        WheelIndicatorItem item2 = new WheelIndicatorItem(0.9f, Color.argb(255, 194, 30, 92));
        WheelIndicatorItem item3 = new WheelIndicatorItem(0.3f,
                getResources().getColor(R.color.bg_video_title));
        wheel_indicator_view.addWheelIndicatorItem(item1);
        wheel_indicator_view.addWheelIndicatorItem(item2);
        wheel_indicator_view.addWheelIndicatorItem(item3);
        // 最后都要记得调用startItemsAnimation()才会有加载动画
        wheel_indicator_view.startItemsAnimation();

    }

    protected void initListener() {
        super.initListener();


    }


    @OnClick(R.id.id_to_qq)
    public void openQQ(View v) {
        PackageManager packageManager = getPackageManager();
        // Scans every installed package for the exact QQ package name. A flags value of 0 asks for
        // no extra package details.
        List<PackageInfo> pinfos = packageManager.getInstalledPackages(0);

        String name = "";

        for (int i = 0; i < pinfos.size(); i++) {
            String pkName = pinfos.get(i).packageName;
            if (pkName.equals("com.tencent.mobileqq")) {
                // Recording the name is what stops the empty check below from showing the toast.
                // The loop breaks after the first match, so QQ is launched at most once per tap.
                name = pkName;


                Intent intent = packageManager.getLaunchIntentForPackage(name);
                startActivity(intent);



                break;
            }
        }
            // The name is still empty only if no installed package matched, including when the
            // list is empty.
            if ("".equals(name)) {
                
                ToastAlone.shortToast(this,"您还未安装QQ");
            }
    }


    @OnClick(R.id.id_invite_other)
    public void inviteOther(View v) {
        String targetUrl = URL.URL_SHARE;

        UMImage image = new UMImage(this, R.drawable.share_logo);//资源文件

        // Builds a share to the QQ platform only, with text, title, link and logo image.
        // umShareListener reports the outcome.
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withText("快加入百草医师2017备考QQ群,名师在线答疑,最新讲义群文件下载,群号100000001")
                .withTitle("百草医师")
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .share();

    }


    /**
     * Created as a field when the activity is constructed. Each callback shows a short toast made
     * of the platform's string form followed by a success, failure or cancel message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            VdsAgent.showToast(Toast.makeText(QQActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VdsAgent.showToast(Toast.makeText(QQActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VdsAgent.showToast(Toast.makeText(QQActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT));
        }
    };
}
