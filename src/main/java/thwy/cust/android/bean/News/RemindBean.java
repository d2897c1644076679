/*
 * Pairs an info id with the heading text shown for it; both are read-only.
 */
package thwy.cust.android.bean.News;

/**
 * 温馨提示: one line of the home screen's ticker.
 */
public class RemindBean
{
    private String InfoID;
    private String Heading;

    public String getInfoID()
    {
        return InfoID;
    }

    public String getHeading()
    {
        return Heading;
    }
}
