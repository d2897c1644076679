/*
 * Holds one banner entry, with field names matching the reply's keys. It has only getters, so its
 * fields are filled by reflection.
 */
package thwy.cust.android.bean.Community;

/**
 * 通知/社区资讯 shown in the home banner. Type 0 is a notice (通知公告), any other type a community
 * info page.
 */
public class NotifyInfoBean
{
    private String InfoID;
    private String Heading;
    private String ImageUrl;
    private String ContentUrl;
    /**
     * A missing Type reads as 0, which is the notice case.
     */
    private int Type;

    public String getInfoID()
    {
        return InfoID;
    }

    public String getHeading()
    {
        return Heading;
    }

    public String getImageUrl()
    {
        return ImageUrl;
    }

    public String getContentUrl()
    {
        return ContentUrl;
    }

    public int getType()
    {
        return Type;
    }
}
