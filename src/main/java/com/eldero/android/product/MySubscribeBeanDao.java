/*
 * Stores MySubscribeBean objects in the "mysubscribe" table, keyed by the String resourceid
 * instead of a rowid. That key column is TEXT PRIMARY KEY NOT NULL, and topid is an INTEGER NOT
 * NULL. The database never generates a key here, so the caller must set resourceid before
 * inserting. Ordinals in Properties match the createTable column order, bind position minus one,
 * and cursor index minus offset.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mysubscribe".
*/
public class MySubscribeBeanDao extends AbstractDao<MySubscribeBean, String> {

    public static final String TABLENAME = "mysubscribe";

    /**
     * Properties of entity MySubscribeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is this text column. Unlike the other tables shown, it is not the rowid.
         */
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "RESOURCEID");
        public final static Property Oprtime = new Property(1, String.class, "oprtime", false, "OPRTIME");
        public final static Property Topid = new Property(2, int.class, "topid", false, "TOPID");
    }


    public MySubscribeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MySubscribeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because RESOURCEID is NOT NULL, an entity whose resourceid is null is rejected by SQLite
        // on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"mysubscribe\" (" + //
                "\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"OPRTIME\" TEXT," + // 1: oprtime
                "\"TOPID\" INTEGER NOT NULL);"); // 2: topid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mysubscribe\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MySubscribeBean entity) {
        // Cleared because the statement is reused. An unbound parameter then stays NULL instead of
        // carrying over the previous entity's value.
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        // A null resourceid is left unbound, so it reaches the NOT NULL key column as NULL and the
        // insert fails.
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
 
        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(2, oprtime);
        }
        // topid is an int, so parameter 3 is always bound, which satisfies its NOT NULL column.
        stmt.bindLong(3, entity.getTopid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MySubscribeBean entity) {
        // Must bind the same three positions as the DatabaseStatement overload.
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
 
        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(2, oprtime);
        }
        stmt.bindLong(3, entity.getTopid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String from the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MySubscribeBean readEntity(Cursor cursor, int offset) {
        // The three columns are read at offset, offset + 1 and offset + 2. topid needs no null
        // check because its column is NOT NULL.
        MySubscribeBean entity = new MySubscribeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oprtime
            cursor.getInt(offset + 2) // topid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MySubscribeBean entity, int offset) {
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOprtime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopid(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MySubscribeBean entity, long rowId) {
        // The rowid is ignored, because the key is the caller-supplied resourceid, which the
        // insert does not change.
        return entity.getResourceid();
    }
    
    @Override
    public String getKey(MySubscribeBean entity) {
        if(entity != null) {
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MySubscribeBean entity) {
        // Requires a non-null entity; a bean with no resourceid reports no key.
        return entity.getResourceid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao update existing beans through the setters used in the three-argument
        // readEntity.
        return true;
    }
    
}
