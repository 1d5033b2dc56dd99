/*
 * Shows the About screen: a title bar whose back action closes the screen, the app version, and
 * two tappable rows. One row opens the user agreement screen and the other hands a QQ chat link to
 * whatever app claims it. The four view fields are filled by the generated binder. initView and
 * initData override BaseActivity hooks and read those fields, so they depend on binding having
 * already happened when they run.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.UserAgreementActivity;
import com.draremex.sifaapplication.utils.SystemInfo;
import com.draremex.sifaapplication.widget.TitleBar;

public class AboutActivity extends BaseActivity {

    public static final String ACTION_SHOW_PLAYER = "org.videolan.vlc.gui.ShowPlayer";

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.tv_version_code)
    TextView versionTextView;
    @Bind(R.id.rl_user_agreement)
    RelativeLayout aboutLayout;
    @Bind(R.id.rl_gov_qq)
    RelativeLayout qq_layout;


    /**
     * Set to this in onCreate and used as the Intent context in toLaw.
     */
    private Context mContext;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before anything reads the bound fields, since their ids are
        // looked up in this layout.
        setContentView(R.layout.activity_about);
        mContext = this;
    }

    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.about_us);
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

    protected void initData() {
        super.initData();

        // The version name is prefixed with "V", so a version name of "2.1.0" shows as "V2.1.0".
        versionTextView.setText("V" + SystemInfo.getVersionName(this));

    }

    @OnClick(R.id.rl_user_agreement)
    public void toLaw(View v) {
        Intent i = new Intent(mContext, UserAgreementActivity.class);
        startActivity(i);

    }

    @OnClick(R.id.rl_gov_qq)
    public void toQQ(View v) {
        // Uses a custom scheme link rather than a class name, so Android picks the handling app.
        // If no app matches, startActivity throws ActivityNotFoundException, which the catch below
        // absorbs.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000002"));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; stay on this screen.
        }

    }
}
