/*
 * Gives one database session its own copies of the five DAO configurations and builds a DAO for
 * each. Its constructor clones each config taken from DaoMaster's map, sets that copy's identity
 * scope, and then creates the DAO from the copy. It also registers each DAO against its entity
 * class so the base session can route generic entity calls. Getters expose the five DAOs, and
 * clearAllIdentityScopes empties every cache the session holds.
 */
package thwy.cust.android.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.Shop.SearchHistoryBean;
import thwy.cust.android.model.User.UserBean;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig HousesConfig;
    private final HousesBeanDao HousesDao;

    private final DaoConfig PermissionConfig;
    private final PermissionBeanDao PermissionDao;

    private final DaoConfig CommunityConfig;
    private final CommunityBeanDao CommunityDao;

    private final DaoConfig SearchHistoryConfig;
    private final SearchHistoryBeanDao SearchHistoryDao;

    private final DaoConfig UserConfig;
    private final UserBeanDao UserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the master's shared config and
        // from other sessions. get() returns null if HousesBeanDao was never registered in
        // DaoMaster, and the clone call would then throw.
        HousesConfig = daoConfigMap.get(HousesBeanDao.class).clone();
        // The scope type comes from the caller. DaoMaster's createSession() passes Session, which
        // caches loaded entities by key for the life of this session.
        HousesConfig.initIdentityScope(type);

        PermissionConfig = daoConfigMap.get(PermissionBeanDao.class).clone();
        PermissionConfig.initIdentityScope(type);

        CommunityConfig = daoConfigMap.get(CommunityBeanDao.class).clone();
        CommunityConfig.initIdentityScope(type);

        SearchHistoryConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        SearchHistoryConfig.initIdentityScope(type);

        UserConfig = daoConfigMap.get(UserBeanDao.class).clone();
        UserConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO is
        // constructed from its prepared config.
        HousesDao = new HousesBeanDao(HousesConfig, this);
        PermissionDao = new PermissionBeanDao(PermissionConfig, this);
        CommunityDao = new CommunityBeanDao(CommunityConfig, this);
        SearchHistoryDao = new SearchHistoryBeanDao(SearchHistoryConfig, this);
        UserDao = new UserBeanDao(UserConfig, this);

        // Maps each entity class to its DAO so that AbstractDaoSession's generic methods, such as
        // insert or load by entity class, find the right DAO.
        registerDao(HousesBean.class, HousesDao);
        registerDao(PermissionBean.class, PermissionDao);
        registerDao(CommunityBean.class, CommunityDao);
        registerDao(SearchHistoryBean.class, SearchHistoryDao);
        registerDao(UserBean.class, UserDao);

    }
    
    /**
     * Empties the entity caches of all five configs, so later loads read rows from the database
     * instead of returning cached instances.
     */
    public void clearAllIdentityScopes() {
        HousesConfig.clearIdentityScope();
        PermissionConfig.clearIdentityScope();
        CommunityConfig.clearIdentityScope();
        SearchHistoryConfig.clearIdentityScope();
        UserConfig.clearIdentityScope();
    }

    
    public HousesBeanDao getHousesBeanDao() {
        return HousesDao;
    }



    public PermissionBeanDao getPermissionBeanDao() {
        return PermissionDao;
    }

    public CommunityBeanDao getCommunityBeanDao() {
        return CommunityDao;
    }
    
    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
    	return SearchHistoryDao;
    }

    public UserBeanDao getUserBeanDao() {
        return UserDao;
    }

}
