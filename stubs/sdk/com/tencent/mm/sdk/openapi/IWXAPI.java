// Stands in for the WeChat SDK API handle (com.tencent.mm.sdk.openapi.IWXAPI).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq request);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
