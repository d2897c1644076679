/*
 * Read-only person record. Identity is a primitive int, so an unset value reads 0, the same as 业主,
 * and cannot be told apart from it.
 */
package thwy.cust.android.bean.User;

/**
 * A person bound to a house. Identity: 0 业主, 1 家属, 2 租户.
 */
public class HousePresentBean
{
    private int Identity;
    private String Name;
    private String Mobile;
    private String UserPic;

    public int getIdentity()
    {
        return Identity;
    }

    public String getName()
    {
        return Name;
    }

    public String getMobile()
    {
        return Mobile;
    }

    public String getUserPic()
    {
        return UserPic;
    }
}
