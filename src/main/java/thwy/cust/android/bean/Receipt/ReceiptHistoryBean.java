/*
 * Holds one receipt entry with plain accessors and no checks. It has a long id, charge mode and
 * bill date as strings, a double total amount and an int invoiced marker.
 */
package thwy.cust.android.bean.Receipt;

public class ReceiptHistoryBean
{

    private long ReceID; //凭证ID
    private String ChargeMode;
    private String BillsDate;
    /**
     * Stored as a double, so values carry binary floating-point rounding. Format them to the
     * needed decimal places before showing them.
     */
    private double TotalAmount;
    /**
     * An int marker with no range enforced, so any integer can be set.
     */
    private int IsInvoiced;

    public long getReceID()
    {
        return ReceID;
    }

    public void setReceID(long receID)
    {
        ReceID = receID;
    }

    public String getChargeMode()
    {
        return ChargeMode;
    }

    public void setChargeMode(String chargeMode)
    {
        ChargeMode = chargeMode;
    }

    public String getBillsDate()
    {
        return BillsDate;
    }

    public void setBillsDate(String billsDate)
    {
        BillsDate = billsDate;
    }

    public double getTotalAmount()
    {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount)
    {
        TotalAmount = totalAmount;
    }

    public int getIsInvoiced()
    {
        return IsInvoiced;
    }

    public void setIsInvoiced(int isInvoiced)
    {
        IsInvoiced = isInvoiced;
    }
}
