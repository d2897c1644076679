/*
 * Carries one paid fee's name, due date and amount between screens by parceling. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, because a
 * Parcel holds no field names.
 */
package thwy.cust.android.bean.Payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已缴账单: one paid fee, handed to the bill screen under "param_payment_bill_bean".
 */
public class PaymentBillBean implements Parcelable
{
    private String CostName;
    private String FeesDueDate;
    private double DueAmount;

    /**
     * Reads string, string, double, the order writeToParcel wrote them in; a new field has to be
     * added at the same place in both.
     */
    protected PaymentBillBean(Parcel in)
    {
        CostName = in.readString();
        FeesDueDate = in.readString();
        DueAmount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(CostName);
        out.writeString(FeesDueDate);
        out.writeDouble(DueAmount);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PaymentBillBean> CREATOR = new Creator<PaymentBillBean>()
    {
        @Override
        public PaymentBillBean createFromParcel(Parcel in)
        {
            return new PaymentBillBean(in);
        }

        @Override
        public PaymentBillBean[] newArray(int size)
        {
            return new PaymentBillBean[size];
        }
    };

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
}
