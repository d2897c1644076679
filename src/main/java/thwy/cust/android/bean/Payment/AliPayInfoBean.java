/*
 * Holds a server-signed order and turns it back into the order string. Only the fee has a getter;
 * every other field is reachable only through toString.
 */
package thwy.cust.android.bean.Payment;

/**
 * 支付宝 order as the server signs it. toString() gives the order string handed to PayTask.pay.
 */
public class AliPayInfoBean
{
    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    private String total_fee;
    private String notify_url;
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String sign;
    private String sign_type;

    public String getTotal_fee()
    {
        return total_fee;
    }

    /**
     * The order string: key="value" pairs joined by "&", the signature last.
     */
    @Override
    public String toString()
    {
        // Concatenation writes a null field as the four letters null between the quotes, e.g.
        // sign_type="null". Keep the field order, because the string is handed on as one whole
        // text.
        return "partner=\"" + partner + "\"&seller_id=\"" + seller_id + "\"&out_trade_no=\"" + out_trade_no
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + total_fee
                + "\"&notify_url=\"" + notify_url + "\"&service=\"" + service + "\"&payment_type=\"" + payment_type
                + "\"&_input_charset=\"" + _input_charset + "\"&it_b_pay=\"" + it_b_pay
                + "\"&sign=\"" + sign + "\"&sign_type=\"" + sign_type + "\"";
    }
}
