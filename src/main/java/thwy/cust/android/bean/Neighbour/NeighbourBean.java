/*
 * Read-only record of one post: identity, author, text, images, publish time, counters and market
 * details, all held as strings with getters only. Nothing in the class sets or checks a field, so
 * any field may be null when the source leaves it out. Callers that do arithmetic on the counts or
 * test the agree flag must parse the text themselves.
 */
package thwy.cust.android.bean.Neighbour;

/**
 * 邻里/我的帖子: one post of the chat bar. Counts and flags are kept as the server's text.
 */
public class NeighbourBean
{
    private String ID;
    private String Title;
    private String UserID;
    private String UserName;
    private String UserPic;
    private String Images;
    private String PubDate;
    /**
     * Held as text, so parse it before adding to it, and expect null or non-numeric values, since
     * nothing here checks them.
     */
    private String AgreeCount;
    private String ReadCount;
    private String IsAgree;
    private String CommentCount;
    private String CommunityID;
    private String TypeID;
    private String CircleName;
    private String MarketName;
    private String Quality;
    private String Price;

    public String getID()
    {
        return ID;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getUserID()
    {
        return UserID;
    }

    public String getUserName()
    {
        return UserName;
    }

    public String getUserPic()
    {
        return UserPic;
    }

    public String getImages()
    {
        return Images;
    }

    public String getPubDate()
    {
        return PubDate;
    }

    public String getAgreeCount()
    {
        return AgreeCount;
    }

    public String getReadCount()
    {
        return ReadCount;
    }

    public String getIsAgree()
    {
        return IsAgree;
    }

    public String getCommentCount()
    {
        return CommentCount;
    }

    public String getCommunityID()
    {
        return CommunityID;
    }

    public String getTypeID()
    {
        return TypeID;
    }

    public String getCircleName()
    {
        return CircleName;
    }

    public String getMarketName()
    {
        return MarketName;
    }

    public String getQuality()
    {
        return Quality;
    }

    public String getPrice()
    {
        return Price;
    }
}
