/*
 * Shows tracking for one shipment in a web view. The carrier name and tracking number come from
 * the launching intent and are appended as query parameters to a fixed tracking page address.
 * initView must configure the web view's client and settings before initData loads that address.
 * After every page load, an injected script hides some of the page's elements.
 */
package com.draremex.sifaapplication.ui.activity.order;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class ExpressActivity extends BaseActivity {


    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.web_view)
    WebView web_view;

    private String expressName; // 快递名
    private String expressCode; // 快递编号
    private String urlHead = "https://m.kuaidi100.com/index_all.html?";
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
    }


    @Override
    protected void initView() {
        titleBar.setTitle(R.string.order_details);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {
            }
        });
        initWebView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        expressName = getIntent().getStringExtra("EXPRESS_NAME");
        expressCode = getIntent().getStringExtra("EXPRESS_CODE");
        // Missing extras are concatenated as the text "null"; for example, name "abc" and code
        // "123" give the head followed by "type=abc&postid=123".
        url = urlHead + "type=" + expressName + "&postid=" + expressCode;
        Log.e("TAG", "ExpressActivity initData() : " + url);
        web_view.loadUrl(url);

    }

    private void initWebView() {
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view and true is returned, so navigation never
                // leaves the activity for an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error aborts the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished page. If one of the looked-up elements is absent, the
                // script throws at that point and the elements after it stay visible.
                view.loadUrl("javascript:function setTop(){" +
                        "document.getElementById('saveBtn').style.display=\"none\";" +
                        "document.getElementById('div-gpt-ad-1466480176223-0').style.display=\"none\";" +
                        "document.getElementsByClassName('smart-return-btn ui-btn-left ui-btn ui-shadow ui-btn-corner-all ui-btn-up-a')[0].style.display=\"none\";" +
                        "}setTop();");
            }
        });

        WebView web_view = this.web_view;
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        };
        if (web_view instanceof WebView) {
            VdsAgent.setWebChromeClient(web_view, webChromeClient);
        } else {
            web_view.setWebChromeClient(webChromeClient);
        }


        WebSettings webSettings = web_view.getSettings();
        // Wide viewport with overview mode fits the page to the screen width. JavaScript must stay
        // enabled for the script injected in onPageFinished.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom is allowed while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDisplayZoomControls(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause report so the analytics agent can measure time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
