/*
 * Carries one staff mobile number, readable only; nothing in the class sets it.
 */
package thwy.cust.android.bean.Main;

/**
 * 物业人员 (a member of staff) in the service phone list of the home screen.
 */
public class UserBean
{
    private String MobileTel;

    public String getMobileTel()
    {
        return MobileTel;
    }
}
