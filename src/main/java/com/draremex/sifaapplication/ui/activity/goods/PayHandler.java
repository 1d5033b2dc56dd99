/*
 * Receives the Alipay result posted from GoodsPayActivity's payment thread and reacts to it on the
 * thread that owns the handler. A message whose what is SDK_PAY_FLAG carries the SDK's result map;
 * status "9000" shows a success toast and the success dialog, any other status shows a failure
 * toast and re-enables the pay button. Other codes are ignored.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.utils.PayResult;

import java.util.Map;

class PayHandler extends Handler {
    /**
     * Used for the toasts and the two follow-up calls on the activity.
     */
    final GoodsPayActivity activity;

    PayHandler(GoodsPayActivity activity) {
        // super() binds the handler to the looper of the constructing thread, which is the main
        // thread when the activity creates it as a field.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case GoodsPayActivity.SDK_PAY_FLAG: { // 支付宝支付结果
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast toast = Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                    activity.showPaySuccessView();
                } else {
                    Toast toast = Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                    activity.openPayButton();
                }
                break;
            }
            default:
                break;
        }
    }
}
