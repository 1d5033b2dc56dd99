// Stands in for the WeChat SDK event handler (com.tencent.mm.sdk.openapi.IWXAPIEventHandler), which
// IWXAPI.handleIntent calls with what WeChat sent back.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
