/*
 * Maps LightAppBean objects to rows of the SQLite table lightapp through greenDAO's AbstractDao,
 * keyed by a Long id in column _id. createTable and dropTable issue the DDL. The two bindValues
 * overloads write 14 fields by 1-based index, and readKey and the two readEntity forms read them
 * back by cursor offset. Because _id is an INTEGER PRIMARY KEY, SQLite can assign it on insert,
 * and updateKeyAfterInsert writes the assigned value back into the entity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.LightAppBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "lightapp".
*/
public class LightAppBeanDao extends AbstractDao<LightAppBean, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of reading the constant, so
     * renaming the table has to touch all three places.
     */
    public static final String TABLENAME = "lightapp";

    /**
     * Properties of entity LightAppBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, a Long stored in column _id rather than ID. As an INTEGER PRIMARY
         * KEY, that column is SQLite's alias for the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Resourceid = new Property(2, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Appname = new Property(3, String.class, "appname", false, "APPNAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Iconpath = new Property(5, String.class, "iconpath", false, "ICONPATH");
        public final static Property Bgpicpath = new Property(6, String.class, "bgpicpath", false, "BGPICPATH");
        public final static Property Isopen = new Property(7, String.class, "isopen", false, "ISOPEN");
        public final static Property Isshowtopview = new Property(8, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Hudongtype = new Property(9, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Lightapptype = new Property(10, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        /**
         * collectionTime maps to the underscored column COLLECTION_TIME and is stored as text, so
         * ordering by it compares strings, not times.
         */
        public final static Property CollectionTime = new Property(11, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property Mark = new Property(12, String.class, "mark", false, "MARK");
        public final static Property Fwusertype = new Property(13, String.class, "fwusertype", false, "FWUSERTYPE");
    }


    /**
     * Builds the DAO from a config alone, with no session attached; DaoSession uses the
     * two-argument form below.
     */
    public LightAppBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes its own cloned config so this DAO works against that
     * session's identity scope.
     */
    public LightAppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false SQLite
        // raises an error when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id carries no NOT NULL, so a row can be inserted without an id and SQLite then picks
        // one; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"lightapp\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPID\" TEXT," + // 1: appid
                "\"RESOURCEID\" TEXT," + // 2: resourceid
                "\"APPNAME\" TEXT," + // 3: appname
                "\"URL\" TEXT," + // 4: url
                "\"ICONPATH\" TEXT," + // 5: iconpath
                "\"BGPICPATH\" TEXT," + // 6: bgpicpath
                "\"ISOPEN\" TEXT," + // 7: isopen
                "\"ISSHOWTOPVIEW\" TEXT," + // 8: isshowtopview
                "\"HUDONGTYPE\" TEXT," + // 9: hudongtype
                "\"LIGHTAPPTYPE\" TEXT," + // 10: lightapptype
                "\"COLLECTION_TIME\" TEXT," + // 11: collectionTime
                "\"MARK\" TEXT," + // 12: mark
                "\"FWUSERTYPE\" TEXT);"); // 13: fwusertype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite raises an error when the table is absent. Any rows are
        // deleted with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lightapp\"";
        db.execSQL(sql);
    }

    /**
     * Writes each non-null field at index ordinal + 1; for example fwusertype, ordinal 13, goes to
     * parameter 14, the highest one used.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBean entity) {
        // Clearing first means a field skipped below for being null binds as NULL rather than
        // keeping a value left from an earlier use of the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns the next rowid (8, for example, when the
        // largest existing _id is 7), and updateKeyAfterInsert then copies it into the entity.
        Long id = entity.getId();
        if (id != null) {
            // A set id is bound as a long, so the row gets exactly that _id; a plain insert with
            // an id already present violates the primary key.
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(3, resourceid);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(4, appname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(6, iconpath);
        }
 
        String bgpicpath = entity.getBgpicpath();
        if (bgpicpath != null) {
            stmt.bindString(7, bgpicpath);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(8, isopen);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(9, isshowtopview);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(10, hudongtype);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(11, lightapptype);
        }
 
        // The string is stored exactly as the entity holds it; no time format is checked or
        // imposed here.
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(12, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(13, mark);
        }
 
        String fwusertype = entity.getFwusertype();
        if (fwusertype != null) {
            stmt.bindString(14, fwusertype);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement. The two overloads carry identical index lists
     * and must be edited together, or the two statement paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBean entity) {
        stmt.clearBindings();
 
        // The same id rule applies here: left unbound when null so SQLite assigns one, bound as a
        // long otherwise.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(3, resourceid);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(4, appname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(6, iconpath);
        }
 
        String bgpicpath = entity.getBgpicpath();
        if (bgpicpath != null) {
            stmt.bindString(7, bgpicpath);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(8, isopen);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(9, isshowtopview);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(10, hudongtype);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(11, lightapptype);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(12, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(13, mark);
        }
 
        String fwusertype = entity.getFwusertype();
        if (fwusertype != null) {
            stmt.bindString(14, fwusertype);
        }
    }

    /**
     * Reads the key with getLong from offset + 0, returning null for a NULL column; a row written
     * before its id was assigned would not carry NULL here, since SQLite fills _id on insert.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 14 consecutive cursor columns starting at offset, turning SQL NULL
     * into Java null. Only column 0 is read as a long; the rest are strings. Arguments reach the
     * LightAppBean constructor by position, so their order must equal its parameter order.
     */
    @Override
    public LightAppBean readEntity(Cursor cursor, int offset) {
        LightAppBean entity = new LightAppBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconpath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bgpicpath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isopen
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isshowtopview
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hudongtype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lightapptype
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // collectionTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mark
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // fwusertype
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current row, nulling fields whose
     * column is NULL; the offsets match the constructor form above, ending at offset + 13.
     */
    @Override
    public void readEntity(Cursor cursor, LightAppBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconpath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBgpicpath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsopen(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsshowtopview(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHudongtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLightapptype(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCollectionTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFwusertype(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * Receives the rowid SQLite reports for the insert. Because _id aliases the rowid, this is the
     * row's key, so it is stored in the entity and returned; for example rowId 8 makes getId()
     * return 8 afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(LightAppBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key here instead of an exception.
     */
    @Override
    public Long getKey(LightAppBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so the entity must not be null. The result is false for an
     * entity not yet inserted with a null id, and true once updateKeyAfterInsert has set it.
     */
    @Override
    public boolean hasKey(LightAppBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type can be changed in place, which
     * the setter-based readEntity and updateKeyAfterInsert rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
