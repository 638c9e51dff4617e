/*
 * Maps InfoBean objects to rows of the SQLite table "info" through greenDAO's AbstractDao, with a
 * Long primary key. Properties describes the 32 columns, giving each an ordinal, Java type,
 * property name, key flag and column name, and createTable and dropTable issue the matching DDL.
 * On writes, bindValues puts each field into statement slot ordinal + 1, and updateKeyAfterInsert
 * copies the generated row id back onto the object. On reads, readKey and both readEntity methods
 * take column offset + ordinal from a cursor. The column order in the CREATE TABLE string, the
 * Properties ordinals, the bind slots and the cursor offsets must all agree, so a column added or
 * moved has to change in every one of these places.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.infolist.InfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type parameters fix the entity as InfoBean and its key as Long, and the key is read and
 * written only through getId and setId.
 */
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    /**
     * createTable and dropTable write the literal "info" into their SQL rather than using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "info";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, and its column is "_id", not "id". Ordinal
         * 0 makes it the first column, the first bind slot and cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Arguments are ordinal, Java type, entity property name, key flag and column name. The
         * column name may differ from the property name, as in ResName, which maps to
         * "resourcename".
         */
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "infoid");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "resourceid");
        public final static Property ResName = new Property(3, String.class, "resName", false, "resourcename");
        public final static Property Infotitle = new Property(4, String.class, "infotitle", false, "infotitle");
        public final static Property TitleSubtext = new Property(5, String.class, "titleSubtext", false, "titlesubtext");
        /**
         * The property is spelled subTilte, matching the entity's getter and setter, but its
         * column is "subtitle".
         */
        public final static Property SubTilte = new Property(6, String.class, "subTilte", false, "subtitle");
        public final static Property Imageurl = new Property(7, String.class, "imageurl", false, "imageurl");
        public final static Property Source = new Property(8, String.class, "source", false, "source");
        public final static Property Time = new Property(9, String.class, "time", false, "time");
        public final static Property Url = new Property(10, String.class, "url", false, "url");
        public final static Property ContentUrl = new Property(11, String.class, "contentUrl", false, "contenturl");
        public final static Property DownUrl = new Property(12, String.class, "downUrl", false, "downurl");
        /**
         * int.class means a primitive field, backed by a NOT NULL column and always bound, whereas
         * the String columns may be NULL.
         */
        public final static Property TopId = new Property(13, int.class, "topId", false, "topid");
        public final static Property OrderId = new Property(14, int.class, "orderId", false, "orderid");
        public final static Property Poitype = new Property(15, String.class, "poitype", false, "poitype");
        /**
         * Unlike the other columns, this one keeps a capital letter in its name; SQLite matches
         * column names without regard to case.
         */
        public final static Property PoiLocation = new Property(16, String.class, "poiLocation", false, "poiLocation");
        public final static Property Address = new Property(17, String.class, "address", false, "address");
        public final static Property InfoType = new Property(18, String.class, "infoType", false, "infotype");
        public final static Property ListType = new Property(19, String.class, "listType", false, "listtype");
        public final static Property Ztid = new Property(20, String.class, "ztid", false, "ztid");
        public final static Property Zname = new Property(21, String.class, "zname", false, "zname");
        /**
         * Commentcount and Iscomment are primitive ints like TopId and OrderId, so they can never
         * be read or written as null.
         */
        public final static Property Commentcount = new Property(22, int.class, "commentcount", false, "commentcount");
        public final static Property Iscomment = new Property(23, int.class, "iscomment", false, "iscomment");
        public final static Property Sendtime = new Property(24, String.class, "sendtime", false, "sendtime");
        public final static Property CollectionTime = new Property(25, String.class, "collectionTime", false, "collectiontime");
        public final static Property Mark = new Property(26, String.class, "mark", false, "mark");
        public final static Property Tagid = new Property(27, String.class, "tagid", false, "tagid");
        public final static Property Audiourl = new Property(28, String.class, "audiourl", false, "audiourl");
        public final static Property Audiotime = new Property(29, String.class, "audiotime", false, "audiotime");
        public final static Property Tagcolor = new Property(30, String.class, "tagcolor", false, "tagcolor");
        /**
         * Ordinal 31 is the last, so the table has 32 columns and the highest bind slot is 32.
         */
        public final static Property Tagname = new Property(31, String.class, "tagname", false, "tagname");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session passed to AbstractDao.
     */
    public InfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the DaoSession to AbstractDao.
     */
    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the words apart: with true the SQL begins CREATE TABLE IF NOT
        // EXISTS "info", and with false it begins CREATE TABLE "info".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign the key when slot 1 is left NULL on insert. The four
        // INTEGER NOT NULL columns are the primitive int fields, and their position in this list
        // is the cursor offset that readEntity uses.
        db.execSQL("CREATE TABLE " + constraint + "\"info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"infoid\" TEXT," + // 1: infoId
                "\"resourceid\" TEXT," + // 2: resourceId
                "\"resourcename\" TEXT," + // 3: resName
                "\"infotitle\" TEXT," + // 4: infotitle
                "\"titlesubtext\" TEXT," + // 5: titleSubtext
                "\"subtitle\" TEXT," + // 6: subTilte
                "\"imageurl\" TEXT," + // 7: imageurl
                "\"source\" TEXT," + // 8: source
                "\"time\" TEXT," + // 9: time
                "\"url\" TEXT," + // 10: url
                "\"contenturl\" TEXT," + // 11: contentUrl
                "\"downurl\" TEXT," + // 12: downUrl
                "\"topid\" INTEGER NOT NULL ," + // 13: topId
                "\"orderid\" INTEGER NOT NULL ," + // 14: orderId
                "\"poitype\" TEXT," + // 15: poitype
                "\"poiLocation\" TEXT," + // 16: poiLocation
                "\"address\" TEXT," + // 17: address
                "\"infotype\" TEXT," + // 18: infoType
                "\"listtype\" TEXT," + // 19: listType
                "\"ztid\" TEXT," + // 20: ztid
                "\"zname\" TEXT," + // 21: zname
                "\"commentcount\" INTEGER NOT NULL ," + // 22: commentcount
                "\"iscomment\" INTEGER NOT NULL ," + // 23: iscomment
                "\"sendtime\" TEXT," + // 24: sendtime
                "\"collectiontime\" TEXT," + // 25: collectionTime
                "\"mark\" TEXT," + // 26: mark
                "\"tagid\" TEXT," + // 27: tagid
                "\"audiourl\" TEXT," + // 28: audiourl
                "\"audiotime\" TEXT," + // 29: audiotime
                "\"tagcolor\" TEXT," + // 30: tagcolor
                "\"tagname\" TEXT);"); // 31: tagname
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this runs DROP TABLE "info", which fails if the table is absent.
        // With true, a missing table is ignored. In both cases all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"info\"";
        db.execSQL(sql);
    }
    
    /**
     * Fills the insert or update statement from the entity. Slot n holds the column with ordinal n
     * - 1, so infoId, ordinal 1, goes into slot 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Resets every slot to NULL first. The null fields below are skipped rather than bound, so
        // on a reused statement they would otherwise keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite generates the key, which
        // updateKeyAfterInsert then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String infoId = entity.getInfoId();
        // Each String field follows this pattern: a null value is not bound, so the column stores
        // SQL NULL because of clearBindings above.
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }
 
        String infotitle = entity.getInfotitle();
        if (infotitle != null) {
            stmt.bindString(5, infotitle);
        }
 
        String titleSubtext = entity.getTitleSubtext();
        if (titleSubtext != null) {
            stmt.bindString(6, titleSubtext);
        }
 
        String subTilte = entity.getSubTilte();
        if (subTilte != null) {
            stmt.bindString(7, subTilte);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(8, imageurl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(12, contentUrl);
        }
 
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(13, downUrl);
        }
        // The int fields have no null check and are always bound: topId (ordinal 13) goes to slot
        // 14 and orderId (ordinal 14) to slot 15.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());
 
        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(16, poitype);
        }
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }
 
        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(21, ztid);
        }
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(22, zname);
        }
        // commentcount (ordinal 22) and iscomment (ordinal 23) go to slots 23 and 24 and are
        // always bound, which satisfies their NOT NULL columns.
        stmt.bindLong(23, entity.getCommentcount());
        stmt.bindLong(24, entity.getIscomment());
 
        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(25, sendtime);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(26, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(27, mark);
        }
 
        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(28, tagid);
        }
 
        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(29, audiourl);
        }
 
        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(30, audiotime);
        }
 
        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(31, tagcolor);
        }
 
        String tagname = entity.getTagname();
        if (tagname != null) {
            // tagname, ordinal 31, fills slot 32, the last placeholder.
            stmt.bindString(32, tagname);
        }
    }

    /**
     * Repeats the mapping above for Android's own SQLiteStatement. The slot numbers must stay
     * identical in both overloads, so any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // Clears old values for the same reason as in the other overload, because null fields
        // below are skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }
 
        String infotitle = entity.getInfotitle();
        if (infotitle != null) {
            stmt.bindString(5, infotitle);
        }
 
        String titleSubtext = entity.getTitleSubtext();
        if (titleSubtext != null) {
            stmt.bindString(6, titleSubtext);
        }
 
        String subTilte = entity.getSubTilte();
        if (subTilte != null) {
            stmt.bindString(7, subTilte);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(8, imageurl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(12, contentUrl);
        }
 
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(13, downUrl);
        }
        // Same slots as the other overload: topId goes to 14 and orderId to 15, both always bound.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());
 
        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(16, poitype);
        }
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }
 
        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(21, ztid);
        }
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(22, zname);
        }
        // Same as the other overload: commentcount goes to slot 23 and iscomment to slot 24.
        stmt.bindLong(23, entity.getCommentcount());
        stmt.bindLong(24, entity.getIscomment());
 
        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(25, sendtime);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(26, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(27, mark);
        }
 
        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(28, tagid);
        }
 
        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(29, audiourl);
        }
 
        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(30, audiotime);
        }
 
        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(31, tagcolor);
        }
 
        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(32, tagname);
        }
    }

    /**
     * Called after an insert with the row id SQLite produced, such as 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        // Writing the id back gives the in-memory object its key, so later calls to getKey or
        // hasKey on it see the stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is the first of
        // them. A NULL cell gives a null key rather than 0, which getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // The arguments must follow InfoBean's constructor order, which here matches the column
        // order. String and id cells are checked with isNull, while the four int columns are read
        // directly because they are declared NOT NULL.
        InfoBean entity = new InfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // infotitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titleSubtext
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subTilte
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageurl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contentUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // downUrl
            cursor.getInt(offset + 13), // topId
            cursor.getInt(offset + 14), // orderId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // poitype
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // poiLocation
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // address
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // infoType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // listType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ztid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // zname
            cursor.getInt(offset + 22), // commentcount
            cursor.getInt(offset + 23), // iscomment
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sendtime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // collectionTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mark
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tagid
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // audiourl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // audiotime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // tagcolor
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // tagname
        );
        // The entity's id equals the row's key only if the _id column was in the selected columns
        // at offset + 0.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // A NULL _id sets the id to null. The other String columns below are handled the same way.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfotitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleSubtext(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubTilte(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContentUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // As in the constructor form, topId, orderId, commentcount and iscomment are set straight
        // from getInt without a NULL check.
        entity.setTopId(cursor.getInt(offset + 13));
        entity.setOrderId(cursor.getInt(offset + 14));
        entity.setPoitype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPoiLocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInfoType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setListType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZtid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setZname(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCommentcount(cursor.getInt(offset + 22));
        entity.setIscomment(cursor.getInt(offset + 23));
        entity.setSendtime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCollectionTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMark(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTagid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAudiourl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAudiotime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTagcolor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Every one of the 32 columns is assigned, so no field keeps a value from the object's
        // previous state.
        entity.setTagname(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InfoBean entity) {
        // Unlike getKey, this method has no null guard, so the entity passed in must not be null.
        // A false result means the object has no id yet, either because it was never inserted or
        // because its id was cleared.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that InfoBean objects may be changed after loading. The
        // in-place readEntity and updateKeyAfterInsert above both rely on its setters.
        return true;
    }
    
}
