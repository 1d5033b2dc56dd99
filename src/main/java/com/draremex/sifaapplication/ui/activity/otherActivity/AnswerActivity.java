/*
 * Hosts a web chat page inside a WebView under a fixed title. initView sets the title and makes
 * the back action finish the screen, and initData configures the WebView and loads the chat
 * address once. onDestroy releases the WebView. Both init hooks read fields filled by the
 * generated binder, so they need binding to have happened first.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.widget.TitleBar;

public class AnswerActivity extends BaseActivity {


    @Bind(R.id.wv)
    WebView mWebView;

    @Bind(R.id.titlebar)
    TitleBar titleBar;

    /**
     * The baseuri parameter is itself a percent-encoded address and must stay encoded inside this
     * query, or its slashes and colon would break the outer query string.
     */
    private String url = "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
    }

    protected void initView() {

        super.initView();

        titleBar.setTitleString("番茄司考咨询");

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
        mWebView.getSettings().setJavaScriptEnabled(true); // WebView 是否可以执行JavaScript
        // The remaining settings raise render priority, keep the default cache policy, and turn on
        // DOM storage, the web database and the app cache so the page can keep client-side state.
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load every link itself, so navigation stays in this
            // screen instead of opening an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };

        // The chrome client is installed through the GrowingIO VdsAgent wrapper instead of by
        // calling setWebChromeClient directly.
        VdsAgent.setWebChromeClient(mWebView, wvcc);
        mWebView.loadUrl(url);


        Log.v("MP33333333:", "start");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy runs after super.onDestroy. Once it has run, the WebView must not be touched
        // again.
        mWebView.destroy();
    }
}
