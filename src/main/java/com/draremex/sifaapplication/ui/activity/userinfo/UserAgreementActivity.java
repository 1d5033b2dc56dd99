/*
 * Shows the bundled aboutus.htm asset in a WebView under a title bar whose back action closes the
 * activity. onCreate sets the layout; initView sets the title and back handling, and initData
 * configures the WebView and loads the page. All three depend on the fields bound by the view
 * binder, so the layout must contain both ids.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.widget.TitleBar;

public class UserAgreementActivity extends BaseActivity {

    @Bind(R.id.wv)
    WebView mWebView;
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void initView() {
        super.initView();

        titleBar.setTitle(R.string.user_law);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            // This screen has no other title bar actions.
            @Override
            public void onAction(int type) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // JavaScript, DOM storage, database and app cache are turned on so that the page's scripts
        // and web storage can run.
        mWebView.getSettings().setJavaScriptEnabled(true);// 开启JavaScript自持
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优化
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置H5缓存
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.loadUrl("file:///android_asset/aboutus.htm");
    }

}
