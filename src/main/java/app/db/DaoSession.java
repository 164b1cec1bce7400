package app.db;

import com.quaretia.ytzy.bean.SearchHistoryBean;
import com.quaretia.ytzy.bean.SearchSchoolResultBean;
import com.quaretia.ytzy.greendao.db.SearchHistoryBeanDao;
import com.quaretia.ytzy.greendao.db.SearchSchoolResultBeanDao;

import java.util.Map;

import k.a.b.c_2;
import k.a.b.h.d_2;

public class DaoSession extends c_2 {

    //实体类对应数据库表Dao
    public final SearchHistoryBeanDao searchHistoryDao;
    public final SearchSchoolResultBeanDao searchSchoolResultDao;

    //各Dao的配置
    public final k.a.b.i.a historyIdentityScope;
    public final k.a.b.i.a resultIdentityScope;

    public DaoSession(k.a.b.g.a db, d_2 identityScope, Map<Class<? extends
            k.a.b.a<?, ?>>, k.a.b.i.a> daoConfigMap) {
        super(db);
        //复制Dao配置并初始化标识范围
        historyIdentityScope = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        historyIdentityScope.a(identityScope);

        resultIdentityScope = daoConfigMap.get(SearchSchoolResultBeanDao.class).clone();
        resultIdentityScope.a(identityScope);

        // Each DAO is built only after its config has been prepared, and it takes this session as
        // its owner.
        searchHistoryDao = new SearchHistoryBeanDao(historyIdentityScope, this);
        searchSchoolResultDao = new SearchSchoolResultBeanDao(resultIdentityScope, this);

        //注册实体类对应数据库表Dao实例
        a(SearchHistoryBean.class, searchHistoryDao);
        // Both entity classes are passed here together with their matching DAO instances.
        a(SearchSchoolResultBean.class, searchSchoolResultDao);
    }

    public SearchHistoryBeanDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SearchSchoolResultBeanDao getSearchSchoolResultDao() {
        return searchSchoolResultDao;
    }
}
