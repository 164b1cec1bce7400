/*
 * Maps SearchHistoryBean objects to rows of the SEARCH_HISTORY_BEAN table through greenDAO, with a
 * nullable long "_id" key in column 0 and non-null "TV" text in column 1. The static createTable
 * and dropTable build and remove the schema. AbstractDao then calls bindValues to fill insert
 * statements, updateKeyAfterInsert to copy the new row id into the bean, and readKey or readEntity
 * to turn cursor rows back into beans. Properties names the same two columns for building queries.
 */
package com.quaretia.ytzy.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quaretia.ytzy.bean.SearchHistoryBean;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, Long> {
  public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

  public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }
  
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // "_id" is INTEGER PRIMARY KEY, so SQLite picks the row id when the bound id is left NULL;
    // "TV" is NOT NULL, so a bean with a null tv cannot be stored.
    db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (\"_id\" INTEGER PRIMARY KEY ,\"TV\" TEXT NOT NULL );");
  }
  
  public static void dropTable(Database db, boolean ifExists) {
    String constraint = ifExists ? "IF EXISTS " : "";
    db.execSQL("DROP TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\"");
  }
  
  @Override
  public final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
    // Writing the row id back lets the same bean instance pass hasKey and be updated or deleted
    // afterwards.
    entity.setId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }
  
  @Override
  public SearchHistoryBean readEntity(Cursor cursor, int offset) {
    // offset is the cursor index of this entity's first column, so the id sits at offset and tv at
    // offset + 1, even when other columns come first.
    int i = offset + 0;
    Long id;
    if (cursor.isNull(i)) {
      id = null;
    } else {
      id = Long.valueOf(cursor.getLong(i));
    } 
    return new SearchHistoryBean(id, cursor.getString(offset + 1));
  }
  
  @Override
  public final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
    // The statement is reused across inserts, so clearing matters: with a null id, slot 1 stays
    // NULL instead of keeping the previous bean's id.
    stmt.clearBindings();
    Long id = entity.getId();
    if (id != null)
      stmt.bindLong(1, id.longValue()); 
    stmt.bindString(2, entity.getTv());
  }
  
  @Override
  public final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
    stmt.clearBindings();
    Long id = entity.getId();
    if (id != null)
      stmt.bindLong(1, id.longValue()); 
    stmt.bindString(2, entity.getTv());
  }
  
  @Override
  public Long readKey(Cursor cursor, int offset) {
    int i = offset + 0;
    return cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
  }
  
  @Override
  public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
    // Fills an existing bean in place, reading the columns in the same order as the other
    // readEntity.
    entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
    entity.setTv(cursor.getString(offset + 1));
  }

  @Override
  public Long getKey(SearchHistoryBean entity) {
    return entity == null ? null : entity.getId();
  }

  @Override
  public boolean hasKey(SearchHistoryBean entity) {
    // Unlike getKey, this does not accept a null entity.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
  public static class Properties {
    /**
     * Ordinals 0 and 1 match the cursor offsets in readEntity; the bind slots in bindValues are
     * these ordinals plus one.
     */
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    
    public static final Property Tv = new Property(1, String.class, "tv", false, "TV");
  }
}
