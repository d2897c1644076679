/*
 * Read-only step with a time, text and phone field; callers split the phone text on commas
 * themselves.
 */
package thwy.cust.android.bean.Repair;

/**
 * 报事进度: one step of a repair's progress list. Phone may hold several numbers joined by ",".
 */
public class ScheduleBean
{
    private String DateTime;
    private String Content;
    private String Phone;

    public String getDateTime()
    {
        return DateTime;
    }

    public String getContent()
    {
        return Content;
    }

    public String getPhone()
    {
        return Phone;
    }
}
