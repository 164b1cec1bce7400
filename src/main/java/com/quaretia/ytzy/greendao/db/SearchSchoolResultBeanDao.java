/*
 * Stores SearchSchoolResultBean objects in the SEARCH_SCHOOL_RESULT_BEAN table, using the same
 * two-column layout as the search history DAO: an optional long "_id" and a required "TV" string.
 * createTable and dropTable manage the table itself. On insert, bindValues fills the statement and
 * updateKeyAfterInsert puts the assigned row id on the bean. On load, readKey, or either
 * readEntity, reads column offset as the id and offset + 1 as tv.
 */
package com.quaretia.ytzy.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quaretia.ytzy.bean.SearchSchoolResultBean;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchSchoolResultBeanDao extends AbstractDao<SearchSchoolResultBean, Long> {
  public static final String TABLENAME = "SEARCH_SCHOOL_RESULT_BEAN";

  public SearchSchoolResultBeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }
  
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // Passing ifNotExists = true makes a repeated call harmless once the table exists; with false,
    // a second call fails because the table is already there.
    db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_SCHOOL_RESULT_BEAN\" (\"_id\" INTEGER PRIMARY KEY ,\"TV\" TEXT NOT NULL );");
  }
  
  public static void dropTable(Database db, boolean ifExists) {
    String constraint = ifExists ? "IF EXISTS " : "";
    db.execSQL("DROP TABLE " + constraint + "\"SEARCH_SCHOOL_RESULT_BEAN\"");
  }
  
  @Override
  public final Long updateKeyAfterInsert(SearchSchoolResultBean entity, long rowId) {
    // rowId is the id SQLite assigned; the same value is set on the bean and returned as its key.
    entity.setId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }
  
  @Override
  public Long readKey(Cursor cursor, int offset) {
    int i = offset + 0;
    // A NULL id column yields a null key rather than 0.
    return cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
  }
  
  @Override
  public SearchSchoolResultBean readEntity(Cursor cursor, int offset) {
    int i = offset + 0;
    Long id;
    if (cursor.isNull(i)) {
      id = null;
    } else {
      id = Long.valueOf(cursor.getLong(i));
    } 
    // A new bean is built from both columns, in constructor order (id, tv).
    return new SearchSchoolResultBean(id, cursor.getString(offset + 1));
  }
  
  @Override
  public final void bindValues(DatabaseStatement stmt, SearchSchoolResultBean entity) {
    stmt.clearBindings();
    // A null id leaves slot 1 unbound after clearBindings, so SQLite generates the key; a set id
    // is inserted as given.
    Long id = entity.getId();
    if (id != null)
      stmt.bindLong(1, id.longValue()); 
    stmt.bindString(2, entity.getTv());
  }
  
  @Override
  public final void bindValues(SQLiteStatement stmt, SearchSchoolResultBean entity) {
    stmt.clearBindings();
    Long id = entity.getId();
    if (id != null)
      stmt.bindLong(1, id.longValue()); 
    stmt.bindString(2, entity.getTv());
  }
  
  @Override
  public void readEntity(Cursor cursor, SearchSchoolResultBean entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
    // The tv column is NOT NULL in the schema, so a stored row always supplies a string here.
    entity.setTv(cursor.getString(offset + 1));
  }

  @Override
  public Long getKey(SearchSchoolResultBean entity) {
    return entity == null ? null : entity.getId();
  }

  @Override
  public boolean hasKey(SearchSchoolResultBean entity) {
    // A bean counts as persisted only once it has an id, either assigned on insert or read from a
    // row.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
  public static class Properties {
    /**
     * The fourth argument marks Id as the primary key, and "_id" and "TV" are the column names
     * used in the CREATE TABLE statement.
     */
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    
    public static final Property Tv = new Property(1, String.class, "tv", false, "TV");
  }
}
