// Stands in for the WeChat SDK request base class (com.tencent.mm.sdk.modelbase.BaseReq): the type the
// event handler's onReq takes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
