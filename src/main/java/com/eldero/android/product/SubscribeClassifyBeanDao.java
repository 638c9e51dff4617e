/*
 * Maps SubscribeClassifyBean objects to the SQLite table "subscribeclassify" for greenDAO's
 * AbstractDao, using four TEXT columns in the order classid, classname, orderid, classbgcolor. The
 * primary key is the string classid supplied by the caller, not a generated row id, so an insert
 * does not create it and updateKeyAfterInsert only returns the value the entity already holds.
 * Property ordinals, the column order in createTable, the bind indices (ordinal + 1) and the
 * cursor offsets (offset + ordinal) must stay aligned.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "subscribeclassify".
*/
public class SubscribeClassifyBeanDao extends AbstractDao<SubscribeClassifyBean, String> {

    public static final String TABLENAME = "subscribeclassify";

    /**
     * Properties of entity SubscribeClassifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Classid is the only property flagged as primary key, and its column is named CLASSID
         * rather than _id.
         */
        public final static Property Classid = new Property(0, String.class, "classid", true, "CLASSID");
        public final static Property Classname = new Property(1, String.class, "classname", false, "CLASSNAME");
        /**
         * Orderid is a String stored as TEXT, so any SQL ordering on it is textual; for example,
         * "10" sorts before "9".
         */
        public final static Property Orderid = new Property(2, String.class, "orderid", false, "ORDERID");
        public final static Property Classbgcolor = new Property(3, String.class, "classbgcolor", false, "CLASSBGCOLOR");
    }


    public SubscribeClassifyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribeClassifyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLASSID is TEXT PRIMARY KEY NOT NULL, so when an entity with a null classid is inserted,
        // slot 1 stays cleared, NULL is bound, and SQLite rejects the row with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"subscribeclassify\" (" +
                "\"CLASSID\" TEXT PRIMARY KEY NOT NULL ," + // 0: classid
                "\"CLASSNAME\" TEXT," + // 1: classname
                "\"ORDERID\" TEXT," + // 2: orderid
                "\"CLASSBGCOLOR\" TEXT);"); // 3: classbgcolor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"subscribeclassify\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeClassifyBean entity) {
        // Clearing first keeps values bound for an earlier entity out of any slot that this entity
        // leaves unbound because the field is null.
        stmt.clearBindings();
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(1, classid);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(2, classname);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(3, orderid);
        }
 
        String classbgcolor = entity.getClassbgcolor();
        if (classbgcolor != null) {
            stmt.bindString(4, classbgcolor);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on the Android SQLiteStatement; any
     * change must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeClassifyBean entity) {
        stmt.clearBindings();
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(1, classid);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(2, classname);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(3, orderid);
        }
 
        String classbgcolor = entity.getClassbgcolor();
        if (classbgcolor != null) {
            stmt.bindString(4, classbgcolor);
        }
    }

    /**
     * The key sits at column offset + 0 and is read as a string, or as null when the column is
     * NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubscribeClassifyBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, and each column is checked with isNull so
        // that NULL arrives as a Java null.
        SubscribeClassifyBean entity = new SubscribeClassifyBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // classbgcolor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubscribeClassifyBean entity, int offset) {
        // Overwrites all four fields of an existing entity from the row, the key included.
        entity.setClassid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassbgcolor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SubscribeClassifyBean entity, long rowId) {
        // rowId is ignored because the key is the classid the caller supplied, which the insert
        // does not change; the method only returns it.
        return entity.getClassid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SubscribeClassifyBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getClassid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SubscribeClassifyBean entity) {
        // An entity with a null classid counts as having no key.
        return entity.getClassid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows entities of this table to be written back through updates.
        return true;
    }
    
}
