package app.db;

import android.content.Context;
import android.util.Log;

import com.quaretia.ytzy.greendao.db.SearchHistoryBeanDao;
import com.quaretia.ytzy.greendao.db.SearchSchoolResultBeanDao;

import k.a.b.h.d_2;

/**
 *@function:数据源Master
 */
public class DaoMaster extends k.a.b.b {
    //版本号
    public static final int SCHEMA_VERSION = 2;

    /**
     * A new DAO must be registered here and also added to createAllTables and dropAllTables.
     */
    public DaoMaster(k.a.b.g.a db) {
        // Raising SCHEMA_VERSION makes DevOpenHelper drop and recreate every table on the next
        // open.
        super(db, SCHEMA_VERSION);
        a(SearchHistoryBeanDao.class);
        a(SearchSchoolResultBeanDao.class);
    }

    public static void createAllTables(k.a.b.g.a db, boolean ifNotExists) {
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SearchSchoolResultBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(k.a.b.g.a db, boolean ifExists) {
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SearchSchoolResultBeanDao.dropTable(db, ifExists);
    }

    public DaoSession newSession() {
        return new DaoSession(a_4, d_2.Session, b);
    }

    public static abstract class OpenHelper extends k.a.b.g.b {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void a(k.a.b.g.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false: on first creation the tables are expected not to exist yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void a(k.a.b.g.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Both tables are dropped, so stored rows do not survive any version change.
            dropAllTables(db, true);
            a(db);
        }
    }
}
