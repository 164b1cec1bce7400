/*
 * Holds one DAO per entity for a single session, built from the configs that DaoMaster registered.
 * Each config is cloned before its identity scope is set, so sessions with different scopes do not
 * share caches through the master's map. Registering the DAOs by entity class lets the session's
 * generic insert and load calls find them.
 */
package app.db;

import com.quaretia.ytzy.bean.SearchHistoryBean;
import com.quaretia.ytzy.bean.SearchSchoolResultBean;
import com.quaretia.ytzy.greendao.db.SearchHistoryBeanDao;
import com.quaretia.ytzy.greendao.db.SearchSchoolResultBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    //实体类对应数据库表Dao
    public final SearchHistoryBeanDao searchHistoryDao;
    public final SearchSchoolResultBeanDao searchSchoolResultDao;

    //各Dao的配置
    public final DaoConfig searchHistoryDaoConfig;
    public final DaoConfig searchSchoolResultDaoConfig;

    public DaoSession(Database db, IdentityScopeType identityScope, Map<Class<? extends
            AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        //复制Dao配置并初始化标识范围
        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(identityScope);

        searchSchoolResultDaoConfig = daoConfigMap.get(SearchSchoolResultBeanDao.class).clone();
        searchSchoolResultDaoConfig.initIdentityScope(identityScope);

        // The DAOs are built after initIdentityScope because greenDAO reads the scope from the
        // config when a DAO is constructed.
        searchHistoryDao = new SearchHistoryBeanDao(searchHistoryDaoConfig, this);
        searchSchoolResultDao = new SearchSchoolResultBeanDao(searchSchoolResultDaoConfig, this);

        //注册实体类对应数据库表Dao实例
        registerDao(SearchHistoryBean.class, searchHistoryDao);
        registerDao(SearchSchoolResultBean.class, searchSchoolResultDao);
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryDao;
    }

    public SearchSchoolResultBeanDao getSearchSchoolResultBeanDao() {
        return searchSchoolResultDao;
    }
}
