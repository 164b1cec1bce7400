package com.quaretia.ytzy;

import static org.junit.Assert.assertEquals;

import com.quaretia.ytzy.bean.SearchHistoryBean;
import com.quaretia.ytzy.bean.SearchSchoolResultBean;
import com.quaretia.ytzy.greendao.db.SearchHistoryBeanDao;
import com.quaretia.ytzy.greendao.db.SearchSchoolResultBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDatabaseTest {

    @Test
    public void keywordsAreSavedReadBackAndCleared() {
        App app = (App) RuntimeEnvironment.getApplication();
        SearchHistoryBeanDao historyDao = app.getDaoSession().getSearchHistoryBeanDao();
        SearchSchoolResultBeanDao schoolDao = app.getDaoSession().getSearchSchoolResultBeanDao();

        historyDao.insert(new SearchHistoryBean("北京大学"));
        historyDao.insert(new SearchHistoryBean("计算机"));
        schoolDao.insert(new SearchSchoolResultBean("清华"));

        assertEquals(2, historyDao.loadAll().size());
        assertEquals("计算机", historyDao.loadAll().get(1).getTv());
        assertEquals("清华", schoolDao.loadAll().get(0).getTv());

        historyDao.deleteAll();
        assertEquals(0, historyDao.loadAll().size());
        assertEquals(1, schoolDao.loadAll().size());
    }
}
