/*
 * Read-only type record. IsTousu is an int, so an unset value reads 0 and the type counts as a
 * repair.
 */
package thwy.cust.android.bean.RepairTypeSelect;

/**
 * 报事类别. IsTousu is 1 for a complaint (投诉), 0 for a repair.
 */
public class JhRepairTypeBean
{
    private String CorpTypeID;
    private String TypeName;
    private int IsTousu;

    public String getCorpTypeID()
    {
        return CorpTypeID;
    }

    public String getTypeName()
    {
        return TypeName;
    }

    public int getIsTousu()
    {
        return IsTousu;
    }
}
