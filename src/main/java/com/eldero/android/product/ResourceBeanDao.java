/*
 * Maps ResourceBean objects to rows of the SQLite table "resource" for greenDAO's AbstractDao,
 * which runs inserts, loads, updates and deletes and calls back into the hooks here. Properties,
 * createTable, the two bindValues overloads and both readEntity methods share one column order: a
 * field with ordinal n is statement parameter n+1 and cursor column offset+n. The key is the
 * auto-incremented _id, which updateKeyAfterInsert writes back into the entity after an insert.
 * ORDERID, ISCOMMENT and ISSEARCH hold primitive ints and are NOT NULL; every other column except
 * the key is nullable TEXT.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.column.ResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "resource".
*/
public class ResourceBeanDao extends AbstractDao<ResourceBean, Long> {

    /**
     * Table name as greenDAO sees it; createTable and dropTable write the same name as a quoted
     * literal instead of using this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "resource";

    /**
     * Properties of entity ResourceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the field's ordinal, Java type, field name, a primary-key flag and
         * the column name; only Id sets the flag, and it maps to the column _id. The ordinal must
         * equal the column's position in createTable, so inserting or reordering a property means
         * shifting every bind index and cursor offset below to match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceType = new Property(3, String.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property CommonType = new Property(4, String.class, "commonType", false, "COMMON_TYPE");
        public final static Property HudongType = new Property(5, String.class, "hudongType", false, "HUDONG_TYPE");
        public final static Property Inventtype = new Property(6, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property HudongUrl = new Property(7, String.class, "hudongUrl", false, "HUDONG_URL");
        public final static Property Lightapptype = new Property(8, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property Lightappurl = new Property(9, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Showtype = new Property(10, String.class, "showtype", false, "SHOWTYPE");
        public final static Property CateimgUrl = new Property(11, String.class, "cateimgUrl", false, "CATEIMG_URL");
        public final static Property Islogin = new Property(12, String.class, "islogin", false, "ISLOGIN");
        /**
         * Declared with int.class rather than Integer, so the entity field cannot hold null; that
         * is why bindValues binds it without a check and the column is INTEGER NOT NULL.
         */
        public final static Property Orderid = new Property(13, int.class, "orderid", false, "ORDERID");
        public final static Property Bannerid = new Property(14, String.class, "bannerid", false, "BANNERID");
        public final static Property Parid = new Property(15, String.class, "parid", false, "PARID");
        public final static Property Channelid = new Property(16, String.class, "channelid", false, "CHANNELID");
        public final static Property Cateid = new Property(17, String.class, "cateid", false, "CATEID");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "WEIBOTYPE");
        /**
         * Iscomment and Issearch, at ordinals 19 and 20, are primitive ints as well and get the
         * same unconditional binding and NOT NULL columns as Orderid.
         */
        public final static Property Iscomment = new Property(19, int.class, "iscomment", false, "ISCOMMENT");
        public final static Property Issearch = new Property(20, int.class, "issearch", false, "ISSEARCH");
        public final static Property IsShow = new Property(21, String.class, "isShow", false, "IS_SHOW");
        public final static Property Isshowtopview = new Property(22, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Time = new Property(23, String.class, "time", false, "TIME");
        public final static Property Applayout = new Property(24, String.class, "applayout", false, "APPLAYOUT");
        public final static Property Spec = new Property(25, String.class, "spec", false, "SPEC");
    }


    /**
     * Builds the DAO from a configuration alone, with no session; the base class takes the table
     * metadata from config.
     */
    public ResourceBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the owning DaoSession to the base class.
     */
    public ResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties ordinals. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so
        // SQLite assigns it whenever an insert leaves it NULL and does not hand out an id again
        // after its row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"resource\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESOURCE_ID\" TEXT," + // 1: resourceId
                "\"RESOURCE_NAME\" TEXT," + // 2: resourceName
                "\"RESOURCE_TYPE\" TEXT," + // 3: resourceType
                "\"COMMON_TYPE\" TEXT," + // 4: commonType
                "\"HUDONG_TYPE\" TEXT," + // 5: hudongType
                "\"INVENTTYPE\" TEXT," + // 6: inventtype
                "\"HUDONG_URL\" TEXT," + // 7: hudongUrl
                "\"LIGHTAPPTYPE\" TEXT," + // 8: lightapptype
                "\"LIGHTAPPURL\" TEXT," + // 9: lightappurl
                "\"SHOWTYPE\" TEXT," + // 10: showtype
                "\"CATEIMG_URL\" TEXT," + // 11: cateimgUrl
                "\"ISLOGIN\" TEXT," + // 12: islogin
                "\"ORDERID\" INTEGER NOT NULL ," + // 13: orderid
                "\"BANNERID\" TEXT," + // 14: bannerid
                "\"PARID\" TEXT," + // 15: parid
                "\"CHANNELID\" TEXT," + // 16: channelid
                "\"CATEID\" TEXT," + // 17: cateid
                "\"WEIBOTYPE\" TEXT," + // 18: weibotype
                "\"ISCOMMENT\" INTEGER NOT NULL ," + // 19: iscomment
                "\"ISSEARCH\" INTEGER NOT NULL ," + // 20: issearch
                "\"IS_SHOW\" TEXT," + // 21: isShow
                "\"ISSHOWTOPVIEW\" TEXT," + // 22: isshowtopview
                "\"TIME\" TEXT," + // 23: time
                "\"APPLAYOUT\" TEXT," + // 24: applayout
                "\"SPEC\" TEXT);"); // 25: spec
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing; the name is
        // quoted exactly as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"resource\"";
        db.execSQL(sql);
    }

    /**
     * Copies entity fields into a prepared statement through greenDAO's DatabaseStatement wrapper.
     * The SQLiteStatement overload below does the same for the raw Android statement, so any
     * change to one must be made to both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // Statements are reused, so this clearing is required: without it, a value bound for an
        // earlier entity would stay in any slot that this entity skips because its field is null.
        stmt.clearBindings();
 
        // Parameter indices start at 1, so the id at ordinal 0 goes to index 1. A null id is left
        // unbound, which binds NULL, and SQLite then generates a new key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every nullable String below follows the same pattern: it is bound only when non-null,
        // and a skipped slot keeps the cleared NULL.
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(4, resourceType);
        }
 
        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(5, commonType);
        }
 
        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(6, hudongType);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(7, inventtype);
        }
 
        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(8, hudongUrl);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(9, lightapptype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(10, lightappurl);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(11, showtype);
        }
 
        String cateimgUrl = entity.getCateimgUrl();
        if (cateimgUrl != null) {
            stmt.bindString(12, cateimgUrl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(13, islogin);
        }
        // orderid is a primitive int, so it is always bound, at index 14 for ordinal 13; an entity
        // whose orderid is the default 0 stores 0, not NULL.
        stmt.bindLong(14, entity.getOrderid());
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(15, bannerid);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(16, parid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(17, channelid);
        }
 
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(18, cateid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
        // iscomment and issearch are primitives too and are bound at indices 20 and 21 (ordinals
        // 19 and 20) with no null check.
        stmt.bindLong(20, entity.getIscomment());
        stmt.bindLong(21, entity.getIssearch());
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(22, isShow);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(23, isshowtopview);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(24, time);
        }
 
        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(25, applayout);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(26, spec);
        }
    }

    /**
     * Android SQLiteStatement version of the method above, with the same index layout; for
     * example, spec at ordinal 25 binds to index 26.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(4, resourceType);
        }
 
        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(5, commonType);
        }
 
        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(6, hudongType);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(7, inventtype);
        }
 
        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(8, hudongUrl);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(9, lightapptype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(10, lightappurl);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(11, showtype);
        }
 
        String cateimgUrl = entity.getCateimgUrl();
        if (cateimgUrl != null) {
            stmt.bindString(12, cateimgUrl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(13, islogin);
        }
        stmt.bindLong(14, entity.getOrderid());
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(15, bannerid);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(16, parid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(17, channelid);
        }
 
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(18, cateid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
        stmt.bindLong(20, entity.getIscomment());
        stmt.bindLong(21, entity.getIssearch());
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(22, isShow);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(23, isshowtopview);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(24, time);
        }
 
        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(25, applayout);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(26, spec);
        }
    }

    /**
     * Reads only the primary key, from column offset + 0, and returns null when that column is
     * NULL; offset is the position in the cursor row where this entity's columns begin.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        // Creates a new entity through its all-fields constructor, whose argument order must match
        // the column order. Each nullable column is checked with isNull first so that NULL arrives
        // as a Java null, while the three int columns are read directly with getInt.
        ResourceBean entity = new ResourceBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commonType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hudongType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inventtype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hudongUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lightapptype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lightappurl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // showtype
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cateimgUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // islogin
            cursor.getInt(offset + 13), // orderid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bannerid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // parid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // channelid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cateid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weibotype
            cursor.getInt(offset + 19), // iscomment
            cursor.getInt(offset + 20), // issearch
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isShow
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isshowtopview
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // time
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // applayout
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // spec
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        // Refreshes an existing entity in place with the same offsets and null handling as the
        // constructor form; every field is written, the id included, so any unsaved in-memory
        // changes are overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommonType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHudongType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInventtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLightapptype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightappurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowtype(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCateimgUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIslogin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // No isNull check here: orderid, like iscomment and issearch below, is an int field whose
        // column is NOT NULL.
        entity.setOrderid(cursor.getInt(offset + 13));
        entity.setBannerid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChannelid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCateid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIscomment(cursor.getInt(offset + 19));
        entity.setIssearch(cursor.getInt(offset + 20));
        entity.setIsShow(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsshowtopview(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setApplayout(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSpec(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ResourceBean entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, and because _id is an INTEGER PRIMARY
        // KEY it equals the key; it is stored on the entity and returned as the key. For example,
        // if the highest id ever used in the table is 41, inserting an entity with a null id
        // typically sets its id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ResourceBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ResourceBean entity) {
        // An entity whose id is null is treated as having no key yet, which is the state of an
        // entity before updateKeyAfterInsert fills in its id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this table may be changed and
        // written back with updates.
        return true;
    }
    
}
