/*
 * Three flags, one per pay channel, plus the local row key; they read false and 0 until set. Every
 * field has a public getter and setter, so the storage layer can read and fill each one.
 */
package thwy.cust.android.bean.Payment;

/**
 * 商家支付权限: which online pay channels are open. Stored by PermissionBeanDao; dbid is the local
 * row key.
 */
public class PermissionBean
{
    private long dbid;

    private boolean IsAliPay;
    private boolean IsWChatPay;
    private boolean IsUnionPay;

    public long getDbid()
    {
        return dbid;
    }

    public void setDbid(long dbid)
    {
        this.dbid = dbid;
    }

    public boolean isAliPay()
    {
        return IsAliPay;
    }

    public void setAliPay(boolean aliPay)
    {
        IsAliPay = aliPay;
    }

    public boolean isWChatPay()
    {
        return IsWChatPay;
    }

    public void setWChatPay(boolean wChatPay)
    {
        IsWChatPay = wChatPay;
    }

    public boolean isUnionPay()
    {
        return IsUnionPay;
    }

    public void setUnionPay(boolean unionPay)
    {
        IsUnionPay = unionPay;
    }
}
