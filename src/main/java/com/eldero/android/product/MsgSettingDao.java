/*
 * Persists MsgSetting objects in the "msgsetting" table, converting between entity fields and SQL
 * columns for greenDAO's AbstractDao. All five columns are nullable. The id is the SQLite rowid,
 * so a null id on insert lets the database choose the key, which updateKeyAfterInsert then copies
 * back. The five ordinals in Properties, the createTable column order, the bind positions (ordinal
 * plus one) and the cursor indexes (offset plus ordinal) must stay aligned.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.message.setting.MsgSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "msgsetting".
*/
public class MsgSettingDao extends AbstractDao<MsgSetting, Long> {

    public static final String TABLENAME = "msgsetting";

    /**
     * Properties of entity MsgSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property at ordinal 0, stored in the rowid column "_id" rather than a column named
         * after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appcode = new Property(1, String.class, "appcode", false, "APPCODE");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property SubscriptionState = new Property(4, String.class, "subscriptionState", false, "SUBSCRIPTION_STATE");
    }


    public MsgSettingDao(DaoConfig config) {
        super(config);
    }
    
    public MsgSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes createTable fail if "msgsetting" already exists; "IF NOT EXISTS "
        // makes it a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only "_id" carries a constraint. The four text columns accept NULL, so every getter
        // below may return null without breaking an insert.
        db.execSQL("CREATE TABLE " + constraint + "\"msgsetting\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPCODE\" TEXT," + // 1: appcode
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"SUBSCRIPTION_STATE\" TEXT);"); // 4: subscriptionState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"msgsetting\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgSetting entity) {
        // Clearing first matters because the statement is reused. A null field below is simply not
        // bound, so it is stored as NULL instead of keeping the previous row's value. Example: a
        // null subscriptionState leaves parameter 5 as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appcode = entity.getAppcode();
        if (appcode != null) {
            stmt.bindString(2, appcode);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String subscriptionState = entity.getSubscriptionState();
        if (subscriptionState != null) {
            stmt.bindString(5, subscriptionState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgSetting entity) {
        // Same five positions as the DatabaseStatement overload. The two must be edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appcode = entity.getAppcode();
        if (appcode != null) {
            stmt.bindString(2, appcode);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String subscriptionState = entity.getSubscriptionState();
        if (subscriptionState != null) {
            stmt.bindString(5, subscriptionState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads "_id" at the entity's starting column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MsgSetting readEntity(Cursor cursor, int offset) {
        // Column i of this entity is at cursor index offset + i. For example, with offset 2 the
        // subscriptionState is read from index 6. The argument order must follow the MsgSetting
        // constructor.
        MsgSetting entity = new MsgSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appcode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // subscriptionState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgSetting entity, int offset) {
        // Refreshes an existing instance in place, with the same index arithmetic as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubscriptionState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MsgSetting entity, long rowId) {
        // The rowid returned by the insert is the "_id" value, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MsgSetting entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgSetting entity) {
        // Requires a non-null entity. A MsgSetting not yet inserted with a null id reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update existing MsgSetting instances through their setters.
        return true;
    }
    
}
