/*
 * Holds the logged-in user; UserBeanDao reads and writes dbid, Id and Mobile through the accessors
 * below.
 */
package thwy.cust.android.model.User;

import thwy.cust.android.bean.Select.CommunityBean;

/**
 * The logged-in user as the login reply gives it. UserBeanDao stores dbid, Id and Mobile; the
 * Community of the reply is not stored with the user (UserModel keeps it as the current community).
 */
public class UserBean
{
    /**
     * Key of USER_BEAN; bound as given on insert, then replaced by the row id.
     */
    private long dbid;

    private String Id;
    private String Mobile;
    private CommunityBean Community;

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

    public String getMobile()
    {
        return Mobile;
    }

    public void setMobile(String mobile)
    {
        Mobile = mobile;
    }

    /**
     * There is no setter, and UserBeanDao.readEntity never sets this field, so a bean loaded from
     * the table returns null here.
     */
    public CommunityBean getCommunity()
    {
        return Community;
    }
}
