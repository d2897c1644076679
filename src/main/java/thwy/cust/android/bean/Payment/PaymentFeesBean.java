/*
 * Carries one unpaid fee between screens by parceling, along with the user's selection flag. The
 * server fields are read-only; only isSelect can change, through setSelect. The flag is parceled
 * with the amounts, so a selection survives the trip between screens.
 */
package thwy.cust.android.bean.Payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 未缴费用: one unpaid fee, handed to the bill screen in "param_payment_fees_bean_list". isSelect
 * is the user's choice in the list, not a server field.
 */
public class PaymentFeesBean implements Parcelable
{
    private String FeesID;
    private String CostName;
    private String FeesDueDate;
    private double DueAmount;
    /**
     * Kept apart from DueAmount; nothing here relates the two, so callers choose which one to add
     * up.
     */
    private double DebtsAmount;
    private boolean isSelect;

    /**
     * The order must match writeToParcel exactly: id, name, date, due, debts, flag. A mismatch
     * shifts every later read.
     */
    protected PaymentFeesBean(Parcel in)
    {
        FeesID = in.readString();
        CostName = in.readString();
        FeesDueDate = in.readString();
        DueAmount = in.readDouble();
        DebtsAmount = in.readDouble();
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(FeesID);
        out.writeString(CostName);
        out.writeString(FeesDueDate);
        out.writeDouble(DueAmount);
        out.writeDouble(DebtsAmount);
        out.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PaymentFeesBean> CREATOR = new Creator<PaymentFeesBean>()
    {
        @Override
        public PaymentFeesBean createFromParcel(Parcel in)
        {
            return new PaymentFeesBean(in);
        }

        @Override
        public PaymentFeesBean[] newArray(int size)
        {
            return new PaymentFeesBean[size];
        }
    };

    public String getFeesID()
    {
        return FeesID;
    }

    public String getCostName()
    {
        return CostName;
    }

    public String getFeesDueDate()
    {
        return FeesDueDate;
    }

    public double getDueAmount()
    {
        return DueAmount;
    }

    public double getDebtsAmount()
    {
        return DebtsAmount;
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean select)
    {
        isSelect = select;
    }
}
