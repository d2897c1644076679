// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.modelbase.BaseResp).
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request of a type (ConstantsAPI): errCode 0 done, -2 cancelled, other failed. */
public class BaseResp {
    public int errCode;
    private final int type;

    /**
     * The library's BaseResp is abstract, and its subclasses give getType.
     */
    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
