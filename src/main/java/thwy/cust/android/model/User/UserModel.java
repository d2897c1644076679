/*
 * Keeps at most one user, community and house in the app database, using the DAOs of the session
 * DBManager returns on each call. Each load returns the first row of its table, or null when the
 * table is empty. Each save empties the table and inserts the new row in one transaction.
 * validation checks the login input before any of this is used.
 */
package thwy.cust.android.model.User;

import com.chainstrong.httpmodel.HttpModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.greendao.DaoSession;
import thwy.cust.android.model.DBManager;
import util.StringUtils;

/**
 * 本地用户数据: the logged-in user, the current community and the bound house, one of each, kept
 * in the app database through DBManager's session.
 */
public class UserModel
{
    /**
     * null when no user is stored, for example before login or after deleteAllUser.
     */
    public UserBean loadUserBean()
    {
        return first(session().getUserBeanDao());
    }

    public CommunityBean loadCommunity()
    {
        return first(session().getCommunityBeanDao());
    }

    public HousesBean loadHousesBean()
    {
        return first(session().getHousesBeanDao());
    }

    /**
     * Each save replaces what was stored before. False when the row could not be written.
     */
    public boolean saveUserBean(UserBean userBean)
    {
        return replace(session().getUserBeanDao(), userBean);
    }

    public boolean saveCommunityBean(CommunityBean communityBean)
    {
        return replace(session().getCommunityBeanDao(), communityBean);
    }

    public boolean saveHousesBean(HousesBean housesBean)
    {
        return replace(session().getHousesBeanDao(), housesBean);
    }

    /**
     * Only house rows go; the stored user and community stay.
     */
    public void deleteAllHousesBean()
    {
        session().getHousesBeanDao().deleteAll();
    }

    /**
     * Only user rows go, so loadCommunity and loadHousesBean still return what was stored before.
     */
    public void deleteAllUser()
    {
        session().getUserBeanDao().deleteAll();
    }

    /**
     * 登录输入检查: "" when both are filled in, else the message to show.
     */
    public String validation(String user, String pwd)
    {
        // The phone number is checked first, so with both fields empty only the phone message
        // comes back.
        if (StringUtils.isEmpty(user))
        {
            return "请输入手机号";
        }
        if (StringUtils.isEmpty(pwd))
        {
            return "请输入密码";
        }
        return "";
    }

    private DaoSession session()
    {
        return DBManager.getInstance(HttpModel.app()).newSession();
    }

    private static <T> T first(AbstractDao<T, Long> dao)
    {
        // replace leaves at most one row, so the first row is the stored one; an empty table gives
        // null.
        List<T> list = dao.loadAll();
        return list.isEmpty() ? null : list.get(0);
    }

    private static <T> boolean replace(final AbstractDao<T, Long> dao, final T bean)
    {
        try
        {
            // deleteAll and insert share one transaction, so if the insert throws the delete is
            // rolled back and the old row stays.
            dao.getSession().runInTx(new Runnable()
            {
                @Override
                public void run()
                {
                    dao.deleteAll();
                    dao.insert(bean);
                }
            });
            return true;
        }
        catch (RuntimeException e)
        {
            // A runtime failure, such as a constraint or database error, becomes false for the
            // caller instead of propagating.
            return false;
        }
    }
}
