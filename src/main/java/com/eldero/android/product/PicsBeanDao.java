/*
 * Reads and writes PicsBean objects in the "splashpics" table for greenDAO's AbstractDao. The five
 * columns are a rowid key "_id" plus four nullable text columns. An entity inserted with a null id
 * is given its key by SQLite, and updateKeyAfterInsert stores it back. Each field's ordinal must
 * match its createTable position, its bind position minus one, and its cursor index minus offset,
 * in both bindValues overloads and both readEntity methods.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.splash.PicsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "splashpics".
*/
public class PicsBeanDao extends AbstractDao<PicsBean, Long> {

    /**
     * createTable and dropTable repeat this name in their SQL, so all three must change together.
     */
    public static final String TABLENAME = "splashpics";

    /**
     * Properties of entity PicsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id field is the key and maps to "_id", the column SQLite uses as the rowid alias.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        public final static Property SelfTime = new Property(4, String.class, "selfTime", false, "SELF_TIME");
    }


    public PicsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PicsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " turns a second createTable call into a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only "_id" is constrained. PIC, TEXT, LINK and SELF_TIME accept NULL, matching the null
        // checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"splashpics\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PIC\" TEXT," + // 1: pic
                "\"TEXT\" TEXT," + // 2: text
                "\"LINK\" TEXT," + // 3: link
                "\"SELF_TIME\" TEXT);"); // 4: selfTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table is absent, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"splashpics\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicsBean entity) {
        // The statement is shared across inserts, so clearing keeps a null field from inheriting
        // the prior entity's value. Example: a PicsBean with a null link leaves parameter 4
        // unbound, and LINK is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound inserts NULL into "_id", which SQLite replaces with a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
 
        String selfTime = entity.getSelfTime();
        if (selfTime != null) {
            stmt.bindString(5, selfTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicsBean entity) {
        // Mirrors the DatabaseStatement overload; positions 1 to 5 must stay the same in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
 
        String selfTime = entity.getSelfTime();
        if (selfTime != null) {
            stmt.bindString(5, selfTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the value at offset, or null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PicsBean readEntity(Cursor cursor, int offset) {
        // Reads column i from cursor index offset + i. For example, with offset 3 the pic is read
        // from index 4 and selfTime from index 7. The argument order follows the PicsBean
        // constructor.
        PicsBean entity = new PicsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // link
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // selfTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PicsBean entity, int offset) {
        // Updates an existing instance from the row, using the same offsets as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelfTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PicsBean entity, long rowId) {
        // Copies the rowid the insert produced into id, since "_id" is the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PicsBean entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicsBean entity) {
        // The entity must not be null. A bean not yet inserted reports no key while its id is
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks PicsBean as mutable, so AbstractDao may refill an existing instance through its
        // setters.
        return true;
    }
    
}
