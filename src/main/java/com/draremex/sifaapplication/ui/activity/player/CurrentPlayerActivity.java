/*
 * Hosts a web page in a WebView and lets that page call back into the activity. initData builds
 * the WebView in code, enables JavaScript, registers this activity under the name nativeObject and
 * loads the h5url extra. Each page title then becomes the title bar text. The page can read the
 * user id and app key through userInfo, and can open a bottom share sheet through shareDialog,
 * whose buttons pass the latest JSON payload to shareData for the chosen platform. Share outcomes
 * show a toast, and onDestroy detaches and destroys the WebView before the base class tears down.
 */
package com.draremex.sifaapplication.ui.activity.player;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentPlayerActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_webview_layout)
    LinearLayout webviewLayout;

    /**
     * Built in initData rather than inflated, so it is null until then and is set back to null in
     * onDestroy.
     */
    private WebView player_webview;
    /**
     * Created on the first share and reused afterwards; its buttons read shareObject at click
     * time, not the payload that was current when they were built.
     */
    Dialog shareDialog;
    /**
     * Latest payload from the page, replaced on each showShare call so a reused dialog shares the
     * newest title, text and link.
     */
    JSONObject shareObject;


    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_player);
    }


    @Override
    protected void initView() {
        super.initView();
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onAction(int position) {
            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

    }


    @Override
    protected void initData() {
        super.initData();
        // Supplied by HistoryPlayActivity from the tapped entry; it is also the reference host for
        // the URL check below, which is why it is final for the anonymous client.
        final String h5url = getIntent().getStringExtra("h5url");

        // Added to webviewLayout in code, which is why onDestroy must remove it from its parent
        // again.
        player_webview = new WebView(getApplicationContext());
        webviewLayout.addView(player_webview);

        player_webview.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity's JavascriptInterface methods, userInfo and shareDialog, to page
        // scripts as window.nativeObject; the page must call them by exactly this name.
        player_webview.addJavascriptInterface(this, "nativeObject");

        player_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        player_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        player_webview.getSettings().setDomStorageEnabled(true);
        player_webview.getSettings().setDatabaseEnabled(true);
        player_webview.getSettings().setAppCacheEnabled(true);

        player_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages of the first page's host stay here, where they can call nativeObject;
                // a link to any other host opens in the browser.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(h5url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // A same-host URL is loaded into this WebView, keeping the page inside the
                // activity.
                view.loadUrl(url);

                return false;
            }
        });
        player_webview.setWebChromeClient(new WebChromeClient() {
            // 获取加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            // 获取网页的 title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Every title the WebView reports replaces the title bar text, so navigating
                // within the host keeps the bar current.
                titleBar.setTitleString(title);
            }


        });


        // Loading starts only after both clients are set, so the first navigation and the first
        // title already pass through them.
        player_webview.loadUrl(h5url);
    }

    /**
     * 用户信息
     */
    @android.webkit.JavascriptInterface
    public String userInfo() {

        SPUtils instance = SPUtils.getInstance(this);
        long uid = instance.getUid();
        String appSecurityKey = SystemInfo.getAppSecurityKey();

        // Called by page scripts; returns a JSON string with the stored user id and the app
        // security key, for example a uid of 42 gives {"uid":42,"appKey":...}.
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("appKey", appSecurityKey);
        } catch (JSONException e) {
            // A failed put only prints the trace, so the page still receives whatever fields were
            // added, at worst an empty object.
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * share
     */
    @JavascriptInterface
    public void shareDialog(String param) {

        // The event is counted before parsing, so a malformed payload still records an invite.
        MobclickAgent.onEvent(this, "invite_friend");

        try {
            // param must be the text of a JSON object; anything else throws and the method returns
            // without showing the sheet.
            final JSONObject jsonObject = new JSONObject(param);

            // JavascriptInterface methods run on a WebView background thread, so the dialog is
            // built and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(jsonObject);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showShare(final JSONObject object) {

        // Stored before the null check so an already built dialog shares this payload too.
        shareObject = object;

        if (shareDialog == null) {

            // Built once per activity; the listeners below capture shareDialog and read
            // shareObject only when clicked.
            shareDialog = new Dialog(this, R.style.share_dialog);
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_shareboard, null);

            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setContentView(view);

            view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(CurrentPlayerActivity.this, "qq_share");

                    // Each platform button logs its own event, shares the current payload and then
                    // closes the sheet; tv_cancel only closes it.
                    shareData(SHARE_MEDIA.QQ, shareObject);
                    shareDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_qzon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(CurrentPlayerActivity.this, "qzon_share");

                    shareData(SHARE_MEDIA.QZONE, shareObject);
                    shareDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(CurrentPlayerActivity.this, "wechat_share");

                    shareData(SHARE_MEDIA.WEIXIN, shareObject);
                    shareDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_cicle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(CurrentPlayerActivity.this, "wechat_circle_share");
                    shareData(SHARE_MEDIA.WEIXIN_CIRCLE, shareObject);
                    shareDialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });

            // Window attributes are set after setContentView so the sheet spans the screen width,
            // sizes to its content and sits at the bottom.
            Window window = shareDialog.getWindow();

            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;

            window.setAttributes(wl);
        }

        shareDialog.show();

    }

    final void shareData(final SHARE_MEDIA media, final JSONObject object) {

        // Click listeners already run on the UI thread, where runOnUiThread executes the task at
        // once; the wrapper matters only for callers on other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The payload must hold title, description and url strings; the image is the
                    // app's logo drawable, and umShareListener receives the platform's outcome.
                    new ShareAction(CurrentPlayerActivity.this)
                            .setPlatform(media)
                            .withTitle(object.getString("title"))
                            .withText(object.getString("description"))
                            .withMedia(new UMImage(CurrentPlayerActivity.this, R.drawable.logo_icon))
                            .withTargetUrl(object.getString("url"))
                            .setCallback(umShareListener).share();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key is reported through the same listener, so the user sees the
                    // failure toast instead of nothing.
                    umShareListener.onError(media, e);
                }
            }
        });
    }

    /**
     * Shared by every share call; each outcome is shown only as a short toast.
     */
    UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param share_media 平台名称
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {

            Toast.makeText(CurrentPlayerActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台名称
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            Toast.makeText(CurrentPlayerActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            Toast.makeText(CurrentPlayerActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the results of activities started for sharing to the share SDK, alongside the
        // normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {

        if (player_webview != null) {
            // The WebView is removed from its parent and cleared before destroy, and all of it
            // happens before super.onDestroy; destroy is meant for a WebView already out of the
            // view hierarchy.
            ViewGroup parent = (ViewGroup) player_webview.getParent();
            if (parent != null) {
                parent.removeView(player_webview);
            }

            player_webview.removeAllViews();
            player_webview.destroy();
            // Nulling the field makes a repeated call skip this block.
            player_webview = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each visible period under the same
        // page name, so the two strings must match.
        MobclickAgent.onPageStart("活动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动页");
    }
}
