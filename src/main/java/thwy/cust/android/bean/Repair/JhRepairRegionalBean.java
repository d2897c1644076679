/*
 * Pairs a region id with its place name for display and selection; both are read-only.
 */
package thwy.cust.android.bean.Repair;

/**
 * 公区位置: a public area a repair can be reported for.
 */
public class JhRepairRegionalBean
{
    private String RegionalID;
    private String RegionalPlace;

    public String getRegionalID()
    {
        return RegionalID;
    }

    public String getRegionalPlace()
    {
        return RegionalPlace;
    }
}
