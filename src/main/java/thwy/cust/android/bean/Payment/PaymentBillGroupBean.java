/*
 * Holds the list of bills under one group; the held list is returned as is and may be null.
 */
package thwy.cust.android.bean.Payment;

import java.util.List;

/**
 * A group of paid bills: one header row of the expandable bill list with its bills as children.
 */
public class PaymentBillGroupBean
{
    private List<PaymentBillBean> Bills;

    public List<PaymentBillBean> getBills()
    {
        return Bills;
    }
}
