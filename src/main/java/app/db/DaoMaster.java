/*
 * Sets up the greenDAO schema at version 2 for two tables, one per registered DAO class. The
 * constructor registers both DAO classes, which fills daoConfigMap, and each new session clones
 * those configs. OpenHelper creates both tables on a fresh database. DevOpenHelper handles any
 * version change by dropping both tables and recreating them, so stored rows do not survive an
 * upgrade.
 */
package app.db;

import android.content.Context;
import android.util.Log;

import com.quaretia.ytzy.greendao.db.SearchHistoryBeanDao;
import com.quaretia.ytzy.greendao.db.SearchSchoolResultBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 *@function:数据源Master
 */
public class DaoMaster extends AbstractDaoMaster {
    //版本号
    public static final int SCHEMA_VERSION = 2;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(SearchSchoolResultBeanDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SearchSchoolResultBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SearchSchoolResultBeanDao.dropTable(db, ifExists);
    }

    /**
     * The Session identity scope makes a row loaded twice in one session map to the same entity
     * object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true keeps a missing table from aborting the upgrade before
            // onCreate rebuilds both tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
