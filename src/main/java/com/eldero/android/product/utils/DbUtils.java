/*
 * Keeps one process-wide greenDAO database and hands out a typed DBManager for each entity table.
 * init opens MyOpenHelper, wraps its writable database in a DaoMaster and starts a DaoSession; it
 * closes any earlier helper and session first. Each accessor lazily builds a static DBManager
 * whose getAbstractDao reads mDaoSession on every call, so it follows the session from the latest
 * init and needs init to have run. Schema upgrades go through MyOpenHelper, which hands migration
 * to MigrationHelper with callbacks that create or drop the generated tables.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.android.complat.database.DBManager;
import com.eldero.android.product.ChannelBeanDao;
import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.DaoSession;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class DbUtils {

    /**
     * The one-argument init uses this name; the two-argument init opens whatever name the caller
     * passes.
     */
    private static final String DB_NAME="jmportal.db"; //升级的时候，这个数据库名字不能变
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile DbUtils singleton = null;
    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private DbUtils() {}
    /**
     * init sets the helper, master and session together. close clears only the helper and the
     * session, so getDaoMaster and getDBVersion keep returning the last master afterwards.
     */
    private MyOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Inner class, so its migration callbacks can reach the generated DaoMaster static table
     * helpers. Table creation on a fresh install comes from the inherited OpenHelper; only upgrade
     * is overridden here.
     */
    public class MyOpenHelper extends DaoMaster.OpenHelper {

        public MyOpenHelper(Context context, String name) {
            super(context, name);
        }

        public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    // The ifNotExists flag from MigrationHelper is passed straight through, so it
                    // decides whether existing tables cause an error.
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, UserInfoBeanDao.class, ChannelBeanDao.class, SearchHistoryBeanDao.class);//其后的参数为dao类，用于数据库升级的时候，保存这些数据表的数据
        }
    }

    //单例，双重校验锁方法
    public static DbUtils getInstance() {
        // This unsynchronized check skips the lock once the instance exists.
        if (singleton == null) {
            synchronized (DbUtils.class) {
                // Re-checked inside the lock, so two threads that both passed the first check
                // still create only one instance.
                if (singleton == null) {
                    singleton = new DbUtils();
                }
            }
        }
        return singleton;
    }

    //初始化参数，必须！使用默认数据库名
    public void init(Context context) {
        // Closing first means calling init again releases the previous helper and session instead
        // of leaving them open.
        close();
        mHelper = new MyOpenHelper(context, DB_NAME);
        // getWritableDatabase is what first opens the file, so onCreate or onUpgrade (and the
        // migration) runs inside this call.
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        // The session carries its own entity cache; the DBManager wrappers reach the tables
        // through it.
        mDaoSession = mDaoMaster.newSession();
    }

    //初始化参数，使用指定的数据库名
    public void init(Context context,String dbname) {
        // Same steps as the default init. Afterwards every cached DBManager resolves its DAO
        // against this database, because each one reads mDaoSession when called.
        close();
        mHelper = new MyOpenHelper(context, dbname);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public int getDBVersion() {
        // Reads the version from the master, which is null until init has run once.
        return mDaoMaster.getSchemaVersion();
    }

    public void close() {
        // Clears the session's cached entities and drops it, then closes the helper's database.
        closeDaoSession();
        closeHelper();
    }

    public void closeDaoSession() {
        if (mDaoSession != null) {
            // clear empties the session's identity cache before the reference is dropped.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (mHelper != null) {
            // Closes the SQLiteOpenHelper and the database it opened; a later init creates a fresh
            // helper.
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * Static and created on first use. The wrapper holds no DAO itself, so it survives
     * re-initialisation.
     */
    private static DBManager<PicsBean,Long> splashPics;
    public DBManager<PicsBean, Long> splash() {
        if (splashPics == null) {
            splashPics = new DBManager<PicsBean, Long>() {
                @Override
                public AbstractDao<PicsBean, Long> getAbstractDao() {
                    // Resolved from the current session on every call rather than captured once,
                    // so a new init takes effect here.
                    return mDaoSession.getPicsBeanDao();
                }
            };
        }
        return splashPics;
    }

    private static DBManager<ChannelBean,String> channels;
    /**
     * Keyed by String rather than Long; its table is one of those MigrationHelper is asked to
     * carry across upgrades.
     */
    public DBManager<ChannelBean, String> channels() {
        if (channels == null) {
            channels = new DBManager<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getAbstractDao() {

                    return mDaoSession.getChannelBeanDao();
                }
            };
        }
        return channels;
    }

    private static DBManager<ResourceBean,Long> resource;
    public DBManager<ResourceBean, Long> resource() {
        if (resource == null) {
            resource = new DBManager<ResourceBean, Long>() {
                @Override
                public AbstractDao<ResourceBean, Long> getAbstractDao() {

                    return mDaoSession.getResourceBeanDao();
                }
            };
        }
        return resource;
    }

    private static DBManager<InfoBean,Long> info;
    public DBManager<InfoBean, Long> info() {
        if (info == null) {
            info = new DBManager<InfoBean, Long>() {
                @Override
                public AbstractDao<InfoBean, Long> getAbstractDao() {

                    return mDaoSession.getInfoBeanDao();
                }
            };
        }
        return info;
    }

    private static DBManager<Message,Long> message;
    public DBManager<Message, Long> message() {
        if (message == null) {
            message = new DBManager<Message, Long>() {
                @Override
                public AbstractDao<Message, Long> getAbstractDao() {
                    return mDaoSession.getMessageDao();
                }
            };
        }
        return message;
    }

    private static DBManager<MsgSetting,Long> msgsetting;
    public DBManager<MsgSetting, Long> msgsetting() {
        if (msgsetting == null) {
            msgsetting = new DBManager<MsgSetting, Long>() {
                @Override
                public AbstractDao<MsgSetting, Long> getAbstractDao() {
                    return mDaoSession.getMsgSettingDao();
                }
            };
        }
        return msgsetting;
    }

    private static DBManager<LightAppBean,Long> app;
    public DBManager<LightAppBean, Long> app() {
        if (app == null) {
            app = new DBManager<LightAppBean, Long>() {
                @Override
                public AbstractDao<LightAppBean, Long> getAbstractDao() {
                    return mDaoSession.getLightAppBeanDao();
                }
            };
        }
        return app;
    }

    private static DBManager<UserInfoBean,String> user;
    /**
     * The user table uses String keys and is also handed to MigrationHelper during upgrades.
     */
    public DBManager<UserInfoBean, String> user() {
        if (user == null) {
            user = new DBManager<UserInfoBean, String>() {
                @Override
                public AbstractDao<UserInfoBean, String> getAbstractDao() {

                    return mDaoSession.getUserInfoBeanDao();
                }
            };
        }
        return user;
    }

    private static DBManager<MySubscribeBean,String> mySubscribe;
    public DBManager<MySubscribeBean, String> mySubscribe() {
        if (mySubscribe == null) {
            mySubscribe = new DBManager<MySubscribeBean, String>() {
                @Override
                public AbstractDao<MySubscribeBean, String> getAbstractDao() {

                    return mDaoSession.getMySubscribeBeanDao();
                }
            };
        }
        return mySubscribe;
    }

    private static DBManager<SubscribeInfoBean,String> subscribe_info;
    public DBManager<SubscribeInfoBean, String> subscribe_info() {
        if (subscribe_info == null) {
            subscribe_info = new DBManager<SubscribeInfoBean, String>() {
                @Override
                public AbstractDao<SubscribeInfoBean, String> getAbstractDao() {

                    return mDaoSession.getSubscribeInfoBeanDao();
                }
            };
        }
        return subscribe_info;
    }

    private static DBManager<SubscribeClassifyBean,String> subscribe_classify;
    public DBManager<SubscribeClassifyBean, String> subscribe_classify() {
        if (subscribe_classify == null) {
            subscribe_classify = new DBManager<SubscribeClassifyBean, String>() {
                @Override
                public AbstractDao<SubscribeClassifyBean, String> getAbstractDao() {

                    return mDaoSession.getSubscribeClassifyBeanDao();
                }
            };
        }
        return subscribe_classify;
    }

    private static DBManager<SearchHistoryBean,Long> searchHistory;
    /**
     * Search history is the third table passed to MigrationHelper on upgrade.
     */
    public DBManager<SearchHistoryBean, Long> searchHistory() {
        if (searchHistory == null) {
            searchHistory = new DBManager<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getAbstractDao() {
                    return mDaoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistory;
    }

}
