/*
 * Ties the twelve DAO classes of this schema to one database. The static createAllTables and
 * dropAllTables run each DAO's DDL in turn. The constructor registers each DAO class with
 * AbstractDaoMaster so that newSession can pass their configs to a DaoSession. OpenHelper builds
 * the tables on the first open of a database file by calling createAllTables.
 */
package com.eldero.android.product;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the OpenHelper constructors; raising it makes the
     * open helper run its upgrade callback on databases that were created at version 1.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call passes ifNotExists through unchanged, so the flag applies to each table in
        // turn.
        PicsBeanDao.createTable(db, ifNotExists);
        ChannelBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        InfoBeanDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        MsgSettingDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        MySubscribeBeanDao.createTable(db, ifNotExists);
        SubscribeInfoBeanDao.createTable(db, ifNotExists);
        SubscribeClassifyBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Removes every table of the schema along with its data; following it with createAllTables
        // gives an empty schema.
        PicsBeanDao.dropTable(db, ifExists);
        ChannelBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        InfoBeanDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        MsgSettingDao.dropTable(db, ifExists);
        LightAppBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        MySubscribeBeanDao.dropTable(db, ifExists);
        SubscribeInfoBeanDao.dropTable(db, ifExists);
        SubscribeClassifyBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase and continues in the
     * Database constructor below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered class gets a DaoConfig in daoConfigMap. DaoSession looks up all twelve
     * there, so a class left out here would make session construction fail on a null config.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PicsBeanDao.class);
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(InfoBeanDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(MsgSettingDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(MySubscribeBeanDao.class);
        registerDaoClass(SubscribeInfoBeanDao.class);
        registerDaoClass(SubscribeClassifyBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
    }

    /**
     * With the Session identity scope, loading the same key twice within one session returns the
     * same cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; upgrades are left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs when the database file is new and passes false, so CREATE TABLE fails with an error
         * instead of quietly skipping a table that already exists.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
