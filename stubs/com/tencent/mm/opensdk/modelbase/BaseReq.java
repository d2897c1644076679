// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.modelbase.BaseReq).
package com.tencent.mm.opensdk.modelbase;

/** A request WeChat sends to the app; the stand-in sends none. */
public abstract class BaseReq {
}
