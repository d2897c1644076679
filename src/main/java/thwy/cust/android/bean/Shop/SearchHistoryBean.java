/*
 * Holds only the local row key, a primitive long that reads 0 until set.
 */
package thwy.cust.android.bean.Shop;

/**
 * 搜索历史, stored by SearchHistoryBeanDao. dbid is the local row key.
 */
public class SearchHistoryBean
{
    private long dbid;

    public long getDbid()
    {
        return dbid;
    }

    public void setDbid(long dbid)
    {
        this.dbid = dbid;
    }
}
