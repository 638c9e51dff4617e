/*
 * Maps Message objects to rows of the "message" table and back, supplying the hooks greenDAO's
 * AbstractDao calls to insert, load, refresh and key entities. Each of the eleven fields has a
 * fixed ordinal that must agree in four places: the Properties list, the column order in
 * createTable, the bind position (ordinal plus one) in both bindValues overloads, and the cursor
 * index (offset plus ordinal) in both readEntity methods. The Long id lives in the rowid column
 * "_id", so a Message inserted with a null id gets its key from SQLite, and updateKeyAfterInsert
 * writes that key back.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.message.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "message".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out separately, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "message";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks id as the entity key. Its column name "_id"
         * differs from the field name, so queries should go through this Property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property MsgType = new Property(2, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgTitle = new Property(3, String.class, "msgTitle", false, "MSG_TITLE");
        public final static Property MsgContent = new Property(4, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property SendTime = new Property(5, String.class, "sendTime", false, "SEND_TIME");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        /**
         * The only primitive field, stored in an INTEGER NOT NULL column, so it is bound and read
         * with no null check.
         */
        public final static Property PushType = new Property(9, int.class, "pushType", false, "PUSH_TYPE");
        public final static Property Mark = new Property(10, String.class, "mark", false, "MARK");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is an alias for SQLite's rowid, which is why a NULL id on
        // insert receives a fresh row number.
        db.execSQL("CREATE TABLE " + constraint + "\"message\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"MSG_TYPE\" TEXT," + // 2: msgType
                "\"MSG_TITLE\" TEXT," + // 3: msgTitle
                "\"MSG_CONTENT\" TEXT," + // 4: msgContent
                "\"SEND_TIME\" TEXT," + // 5: sendTime
                "\"TIME\" TEXT," + // 6: time
                "\"SOURCE\" TEXT," + // 7: source
                "\"URL\" TEXT," + // 8: url
                "\"PUSH_TYPE\" INTEGER NOT NULL," + // 9: pushType
                "\"MARK\" TEXT);"); // 10: mark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"message\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // The same statement is reused for many entities, so old bindings are cleared first. Any
        // field skipped below because it is null is then stored as SQL NULL rather than the
        // previous entity's value. Example: a Message with a null msgTitle leaves parameter 4
        // unbound, so MSG_TITLE is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(3, msgType);
        }
 
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(4, msgTitle);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(5, msgContent);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(6, sendTime);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
        // Parameter 10 is always bound, because pushType cannot be null and its column rejects
        // NULL.
        stmt.bindLong(10, entity.getPushType());
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(11, mark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // Repeats the DatabaseStatement overload for the framework SQLiteStatement. Any column
        // change must be made in both overloads with identical positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(3, msgType);
        }
 
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(4, msgTitle);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(5, msgContent);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(6, sendTime);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
        stmt.bindLong(10, entity.getPushType());
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(11, mark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset itself. A NULL
        // "_id" yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. If this entity's columns start later in
        // a joined row, for example at offset 4, msgId comes from index 5 and mark from index 14.
        // The argument order must match the Message constructor.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sendTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // source
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
            cursor.getInt(offset + 9), // pushType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // mark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites an existing Message field by field, using the same offset arithmetic as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPushType(cursor.getInt(offset + 9));
        entity.setMark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Receives the new rowid after an insert, which for this table is the "_id" value. Storing
        // it on the entity lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument. An unsaved
        // Message with a null id reports that it has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that Message can be changed after construction, which matches the setter-based
        // readEntity above.
        return true;
    }
    
}
