// Stands in for the WeChat SDK response base class (com.tencent.mm.sdk.modelbase.BaseResp): the result code
// (0 done, -2 cancelled) that the pay entry screen reads. No stand-in creates one; pay never succeeds.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
