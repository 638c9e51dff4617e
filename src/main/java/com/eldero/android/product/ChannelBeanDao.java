/*
 * Maps ChannelBean objects to rows of the SQLite table channel through greenDAO's AbstractDao,
 * with a String id as primary key. createTable and dropTable issue the DDL. The two bindValues
 * overloads write the entity's 22 fields into a statement. readKey and the two readEntity forms
 * rebuild values from a Cursor. All of them rely on one column order: the Property ordinals 0 to
 * 21, the CREATE TABLE list, the 1-based bind indices and the cursor offsets must stay aligned, so
 * adding or moving a column means changing each of them together.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "channel".
*/
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * The DDL in createTable and dropTable repeats this name as a literal instead of reading the
     * constant, so renaming the table has to touch all three places.
     */
    public static final String TABLENAME = "channel";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes id the entity key; its column is declared
         * TEXT PRIMARY KEY NOT NULL, so SQLite never generates a value for it the way it would for
         * an INTEGER key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Havenew = new Property(1, String.class, "havenew", false, "HAVENEW");
        public final static Property Channeltype = new Property(2, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property Firstpic = new Property(3, String.class, "firstpic", false, "FIRSTPIC");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        /**
         * Orderid is held and stored as text, so ordering a query by this property compares
         * strings, and "10" sorts before "9".
         */
        public final static Property Orderid = new Property(5, String.class, "orderid", false, "ORDERID");
        public final static Property Coltype = new Property(6, String.class, "coltype", false, "COLTYPE");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Islogin = new Property(8, String.class, "islogin", false, "ISLOGIN");
        public final static Property Hudongtype = new Property(9, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(10, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Inventtype = new Property(11, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Hudongname = new Property(12, String.class, "hudongname", false, "HUDONGNAME");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property Cateimgurl = new Property(14, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Lightappurl = new Property(15, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Issearch = new Property(16, String.class, "issearch", false, "ISSEARCH");
        public final static Property Bannerid = new Property(17, String.class, "bannerid", false, "BANNERID");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property Commontype = new Property(19, String.class, "commontype", false, "COMMONTYPE");
        /**
         * The Java name weexOffline maps to the column WEEX_OFFLINE, the only column here that is
         * not simply the upper-cased field name, so hand-written SQL must use that column name.
         */
        public final static Property WeexOffline = new Property(20, String.class, "weexOffline", false, "WEEX_OFFLINE");
        public final static Property Weexurl = new Property(21, String.class, "weexurl", false, "WEEXURL");
    }


    /**
     * Builds the DAO from a config alone, with no session attached; DaoSession uses the
     * two-argument form below.
     */
    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes its own cloned config so this DAO works against that
     * session's identity scope.
     */
    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "channel" and does
        // nothing on an existing table; with false SQLite raises an error when the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except ID is nullable TEXT, so any field can come back as null, while ID
        // alone rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"channel\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"HAVENEW\" TEXT," + // 1: havenew
                "\"CHANNELTYPE\" TEXT," + // 2: channeltype
                "\"FIRSTPIC\" TEXT," + // 3: firstpic
                "\"NAME\" TEXT," + // 4: name
                "\"ORDERID\" TEXT," + // 5: orderid
                "\"COLTYPE\" TEXT," + // 6: coltype
                "\"TYPE\" TEXT," + // 7: type
                "\"ISLOGIN\" TEXT," + // 8: islogin
                "\"HUDONGTYPE\" TEXT," + // 9: hudongtype
                "\"HUDONGURL\" TEXT," + // 10: hudongurl
                "\"INVENTTYPE\" TEXT," + // 11: inventtype
                "\"HUDONGNAME\" TEXT," + // 12: hudongname
                "\"REMARK\" TEXT," + // 13: remark
                "\"CATEIMGURL\" TEXT," + // 14: cateimgurl
                "\"LIGHTAPPURL\" TEXT," + // 15: lightappurl
                "\"ISSEARCH\" TEXT," + // 16: issearch
                "\"BANNERID\" TEXT," + // 17: bannerid
                "\"WEIBOTYPE\" TEXT," + // 18: weibotype
                "\"COMMONTYPE\" TEXT," + // 19: commontype
                "\"WEEX_OFFLINE\" TEXT," + // 20: weexOffline
                "\"WEEXURL\" TEXT);"); // 21: weexurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite raises an error when the table is absent; with true the drop
        // is silently skipped. Either way, any existing rows are deleted along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"channel\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Each non-null field goes to bind index
     * ordinal + 1, because statement parameters start at 1 while Property ordinals start at 0; for
     * example weexurl, ordinal 21, is bound at 22.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Clearing first means a field skipped below for being null binds as NULL rather than
        // keeping a value left from an earlier use of the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so it reaches the database as NULL, which the NOT NULL ID
        // column rejects; an entity must carry its id before it is inserted.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }
 
        // Each field repeats the same fetch, test and bind steps with only the getter and index
        // changing, so a wrong index stores the value in another column without any error.
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }
 
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        // A null orderid, like any null field, is skipped, and after clearBindings that leaves
        // parameter 6 as NULL.
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(6, orderid);
        }
 
        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(7, coltype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(9, islogin);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(10, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(11, hudongurl);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(12, inventtype);
        }
 
        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(13, hudongname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(15, cateimgurl);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(16, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(17, issearch);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(18, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(20, commontype);
        }
 
        // weexOffline goes to parameter 21, the WEEX_OFFLINE column, despite its underscored
        // column name.
        String weexOffline = entity.getWeexOffline();
        if (weexOffline != null) {
            stmt.bindString(21, weexOffline);
        }
 
        // weexurl is the last of the 22 columns, so index 22 is also the highest parameter the
        // statement uses.
        String weexurl = entity.getWeexurl();
        if (weexurl != null) {
            stmt.bindString(22, weexurl);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement. The two overloads carry identical index lists
     * and must be edited together, or the two statement paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        stmt.clearBindings();
 
        // The same null-id rule applies here: an unbound id becomes NULL and the NOT NULL ID
        // column refuses the row.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }
 
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(6, orderid);
        }
 
        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(7, coltype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(9, islogin);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(10, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(11, hudongurl);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(12, inventtype);
        }
 
        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(13, hudongname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(15, cateimgurl);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(16, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(17, issearch);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(18, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(20, commontype);
        }
 
        String weexOffline = entity.getWeexOffline();
        if (weexOffline != null) {
            stmt.bindString(21, weexOffline);
        }
 
        // As in the other overload, weexurl closes the list at index 22.
        String weexurl = entity.getWeexurl();
        if (weexurl != null) {
            stmt.bindString(22, weexurl);
        }
    }

    /**
     * The key is the entity's first column, read at offset + 0. The offset lets a cursor hold
     * other columns before this entity's; with offset 5 the id is read from column 5.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from 22 consecutive cursor columns starting at offset, turning each SQL
     * NULL into a Java null through isNull instead of calling getString on it. Arguments reach the
     * ChannelBean constructor by position only, so their order must equal its parameter order; two
     * swapped String arguments would still compile and silently exchange the fields.
     */
    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        ChannelBean entity = new ChannelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // havenew
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channeltype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstpic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coltype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // islogin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hudongtype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hudongurl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // inventtype
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hudongname
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cateimgurl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lightappurl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // issearch
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bannerid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weibotype
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // commontype
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // weexOffline
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // weexurl
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current row, setting a field to null
     * where its column is NULL, so no earlier value survives; the offsets match the constructor
     * form above.
     */
    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Each setter reads only its own column, so the order of these calls does not matter; only
        // each offset must match the field's ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHavenew(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChanneltype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstpic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIslogin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHudongtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHudongurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInventtype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHudongname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCateimgurl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLightappurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIssearch(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBannerid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCommontype(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWeexOffline(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // offset + 21 is the last column this entity spans, so any columns after it in the row
        // start at offset + 22.
        entity.setWeexurl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * The key is the text id the entity already holds, so the rowId argument is ignored and the
     * entity is left unchanged. A TEXT primary key is not an alias of SQLite's rowid, so rowId
     * would not equal the id anyway.
     */
    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity yields a null key here instead of an exception.
     */
    @Override
    public String getKey(ChannelBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity directly, so the entity must not be null. A true
     * result only means an id is set, not that a row with that id exists.
     */
    @Override
    public boolean hasKey(ChannelBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type can be changed in place, which
     * the setter-based readEntity above provides.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
