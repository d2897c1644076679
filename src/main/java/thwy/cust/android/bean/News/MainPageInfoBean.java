/*
 * Exposes the home reply's two lists as they are held; a getter returns the held list itself, so
 * changes made through it show here.
 */
package thwy.cust.android.bean.News;

import java.util.List;

import thwy.cust.android.bean.Community.NotifyInfoBean;

/**
 * Home page data: the banner items (Infos) and the reminders (Remind). Either list may be null.
 */
public class MainPageInfoBean
{
    private List<NotifyInfoBean> Infos;
    private List<RemindBean> Remind;

    public List<NotifyInfoBean> getInfos()
    {
        return Infos;
    }

    public List<RemindBean> getRemind()
    {
        return Remind;
    }
}
