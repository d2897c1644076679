/*
 * Carries one record about a room, its customer and a visitor, and lets Android pass it between
 * components as a Parcelable. The record has fourteen fields: identifiers, names, a phone number,
 * the visitor's sex, start, end and scan dates, and a delete marker. writeToParcel flattens the
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Dates stay as the strings they were given and are never parsed here.
 */
package thwy.cust.android.bean.Caller;

import android.os.Parcel;
import android.os.Parcelable;

public class CallerBean implements Parcelable
{
    private String Id;
    private String CommID;
    private String UserID;
    private String RoomID;
    private String RoomSign;
    private String CustID;
    private String CustName;
    private String Phone;
    private String VisitorName;
    /**
     * VisitorSex and IsDelete are plain ints written with writeInt, and a bean built with the
     * empty constructor holds 0 in both.
     */
    private int VisitorSex;
    private String StartDate;
    private String EndDate;
    private String ScanDate;
    private int IsDelete;


    /**
     * Leaves every String null and both ints 0 until the setters fill them.
     */
    public CallerBean() { }
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel stores no field
     * names, so reordering, adding or removing a field on only one side shifts every later value
     * into the wrong field.
     */
    protected CallerBean(Parcel in)
    {
        Id = in.readString();
        CommID = in.readString();
        UserID = in.readString();
        RoomID = in.readString();
        RoomSign = in.readString();
        CustID = in.readString();
        CustName = in.readString();
        Phone = in.readString();
        VisitorName = in.readString();
        VisitorSex = in.readInt();
        StartDate = in.readString();
        EndDate = in.readString();
        ScanDate = in.readString();
        IsDelete = in.readInt();
    }

    /**
     * The flags argument is not used. A null String field is written as null, and readString
     * returns it as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(Id);
        out.writeString(CommID);
        out.writeString(UserID);
        out.writeString(RoomID);
        out.writeString(RoomSign);
        out.writeString(CustID);
        out.writeString(CustName);
        out.writeString(Phone);
        out.writeString(VisitorName);
        out.writeInt(VisitorSex);
        out.writeString(StartDate);
        out.writeString(EndDate);
        out.writeString(ScanDate);
        out.writeInt(IsDelete);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild CallerBean objects from
     * a Parcel, and createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<CallerBean> CREATOR = new Creator<CallerBean>()
    {
        @Override
        public CallerBean createFromParcel(Parcel in)
        {
            return new CallerBean(in);
        }

        @Override
        public CallerBean[] newArray(int size)
        {
            // Gives an array of the requested size filled with nulls, used when a Parcel carries a
            // typed array of these beans.
            return new CallerBean[size];
        }
    };

    public String getId()
    {
        return Id;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public String getCommID()
    {
        return CommID;
    }

    public void setCommID(String commID)
    {
        CommID = commID;
    }

    public String getUserID()
    {
        return UserID;
    }

    public void setUserID(String userID)
    {
        UserID = userID;
    }

    public String getRoomID()
    {
        return RoomID;
    }

    public void setRoomID(String roomID)
    {
        RoomID = roomID;
    }

    public String getRoomSign()
    {
        return RoomSign;
    }

    public void setRoomSign(String roomSign)
    {
        RoomSign = roomSign;
    }

    public String getCustID()
    {
        return CustID;
    }

    public void setCustID(String custID)
    {
        CustID = custID;
    }

    public String getCustName()
    {
        return CustName;
    }

    public void setCustName(String custName)
    {
        CustName = custName;
    }

    public String getPhone()
    {
        return Phone;
    }

    public void setPhone(String phone)
    {
        Phone = phone;
    }

    public String getVisitorName()
    {
        return VisitorName;
    }

    public void setVisitorName(String visitorName)
    {
        VisitorName = visitorName;
    }

    public int getVisitorSex()
    {
        return VisitorSex;
    }

    public void setVisitorSex(int visitorSex)
    {
        VisitorSex = visitorSex;
    }

    public String getStartDate()
    {
        return StartDate;
    }

    public void setStartDate(String startDate)
    {
        StartDate = startDate;
    }

    public String getEndDate()
    {
        return EndDate;
    }

    public void setEndDate(String endDate)
    {
        EndDate = endDate;
    }

    public String getScanDate()
    {
        return ScanDate;
    }

    public void setScanDate(String scanDate)
    {
        ScanDate = scanDate;
    }

    public int getIsDelete()
    {
        return IsDelete;
    }

    public void setIsDelete(int isDelete)
    {
        IsDelete = isDelete;
    }

}
