/*
 * Holds the same five receipt fields as ReceiptHistoryBean, plus an int FType and a boolean
 * isClick. Both additions are kept only in this object with no checks.
 */
package thwy.cust.android.bean.Receipt;

public class ReceiptRecordBean {

    private long ReceID; //凭证ID
    private String ChargeMode;
    private String BillsDate;
    private double TotalAmount;
    private int IsInvoiced;
    private int FType;
    /**
     * Set to false explicitly, so a new record reads as not clicked until setClick(true) is
     * called.
     */
    private boolean isClick = false;

    public int getFType()
    {
        return FType;
    }

    public void setFType(int FType)
    {
        this.FType = FType;
    }

    /**
     * This boolean getter uses the isX form rather than getIsClick, and setClick is its matching
     * setter.
     */
    public boolean isClick()
    {
        return isClick;
    }

    public void setClick(boolean click)
    {
        isClick = click;
    }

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
