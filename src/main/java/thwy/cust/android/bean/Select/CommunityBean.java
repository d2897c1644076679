/*
 * One community record serves three paths: text read into the fields, rows mapped by the DAO
 * through the no-argument constructor and the setters, and screen hand-off through the Parcel
 * constructor and writeToParcel. The DAO needs the public empty constructor and every setter. The
 * parcel code must keep the field order dbid, Id, CommID, CommName, Tel, CorpID on both sides.
 */
package thwy.cust.android.bean.Select;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小区. Read from the server by Gson, stored by CommunityBeanDao, and passed back from the community
 * picker as a Parcelable. dbid is the local row key only.
 */
public class CommunityBean implements Parcelable
{
    /**
     * dbid travels in the parcel too, so a bean passed back from the picker keeps its row key.
     */
    private long dbid;

    private String Id;
    private String CommID;
    private String CommName;
    private String Tel;
    private String CorpID;

    public CommunityBean() { }

    /**
     * A read out of order would put, e.g., CommName into CommID with no error, since all five are
     * strings.
     */
    protected CommunityBean(Parcel in)
    {
        dbid = in.readLong();
        Id = in.readString();
        CommID = in.readString();
        CommName = in.readString();
        Tel = in.readString();
        CorpID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeLong(dbid);
        out.writeString(Id);
        out.writeString(CommID);
        out.writeString(CommName);
        out.writeString(Tel);
        out.writeString(CorpID);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CommunityBean> CREATOR = new Creator<CommunityBean>()
    {
        @Override
        public CommunityBean createFromParcel(Parcel in)
        {
            return new CommunityBean(in);
        }

        @Override
        public CommunityBean[] newArray(int size)
        {
            return new CommunityBean[size];
        }
    };

    public long getDbid()
    {
        return dbid;
    }

    public void setDbid(long dbid)
    {
        this.dbid = dbid;
    }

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

    public String getCommName()
    {
        return CommName;
    }

    public void setCommName(String commName)
    {
        CommName = commName;
    }

    public String getTel()
    {
        return Tel;
    }

    public void setTel(String tel)
    {
        Tel = tel;
    }

    public String getCorpID()
    {
        return CorpID;
    }

    public void setCorpID(String corpID)
    {
        CorpID = corpID;
    }
}
