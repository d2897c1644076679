/*
 * Holds one group's fee list; the held list itself is returned, possibly null.
 */
package thwy.cust.android.bean.Payment;

import java.util.List;

/**
 * A group of unpaid fees in the fee list.
 */
public class PaymentFeesGroupBean
{
    private List<PaymentFeesBean> Fees;

    public List<PaymentFeesBean> getFees()
    {
        return Fees;
    }
}
