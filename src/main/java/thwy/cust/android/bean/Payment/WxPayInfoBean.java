/*
 * Public fields with no logic; timestamp is a long and the rest are text.
 */
package thwy.cust.android.bean.Payment;

/**
 * 微信支付 order as the server signs it; the fields go one to one into the WeChat PayReq.
 */
public class WxPayInfoBean
{
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public long timestamp;
    public String sign;
}
