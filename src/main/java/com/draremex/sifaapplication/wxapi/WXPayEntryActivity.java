package com.draremex.sifaapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draremex.sifaapplication.common.Constants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands its pay result to this screen (the name and package are fixed by WeChat). A paid
 * result (errCode 0) sets Constants.BUY_SUCCESS, which GoodsPayActivity reads when it shows again;
 * any other result leaves it unset, so pay opens again there.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            Constants.BUY_SUCCESS = true;
        }
        finish();
    }
}
