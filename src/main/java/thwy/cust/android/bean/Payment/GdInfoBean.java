/*
 * Carries an order id and an order serial number together with a PayInfoBean. The PayInfoBean
 * holds the payment channel id, trade type, payment URL and transaction number. Every value is a
 * string with plain accessors, and nothing here checks or builds them.
 */
package thwy.cust.android.bean.Payment;

public class GdInfoBean
{

    private String OrderId;
    private String OrderSN;
    private PayInfoBean PayInfo;


    public String getOrderId()
    {
        return OrderId;
    }

    public void setOrderId(String orderId)
    {
        OrderId = orderId;
    }

    public String getOrderSN()
    {
        return OrderSN;
    }

    public void setOrderSN(String orderSN)
    {
        OrderSN = orderSN;
    }

    public PayInfoBean getPayInfo()
    {
        return PayInfo;
    }

    public void setPayInfo(PayInfoBean payInfo)
    {
        PayInfo = payInfo;
    }

    /**
     * PayInfoBean is an inner class, not a static one, so each instance keeps a reference to an
     * enclosing GdInfoBean, and creating one with new needs that outer instance.
     */
    public  class PayInfoBean
    {
        private String channel_id;
        private String trade_type;
        private String pay_url;
        private String transaction_number;

        public String getTransaction_number() {
            return transaction_number;
        }

        public void setTransaction_number(String transaction_number) {
            this.transaction_number = transaction_number;
        }

        public String getChannel_id()
        {
            return channel_id;
        }

        public void setChannel_id(String channel_id)
        {
            this.channel_id = channel_id;
        }

        public String getTrade_type()
        {
            return trade_type;
        }

        public void setTrade_type(String trade_type)
        {
            this.trade_type = trade_type;
        }

        public String getPay_url()
        {
            return pay_url;
        }

        public void setPay_url(String pay_url)
        {
            this.pay_url = pay_url;
        }
    }
}
