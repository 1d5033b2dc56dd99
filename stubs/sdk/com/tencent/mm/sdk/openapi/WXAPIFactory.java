// Stands in for the WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory): the handle reaches no WeChat,
// so registering and sending fail (false) and no pay result ever arrives: handleIntent finds none and calls no handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public boolean sendReq(PayReq request) {
                return false;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
