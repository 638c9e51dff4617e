/*
 * Exercises the greenDAO entities against Robolectric's SQLite in the ways the app's models use
 * them. The first three tests take the session that open() creates and close() releases, write
 * through a DAO, clear the session's identity scope and then read back, so the assertions see what
 * the table holds rather than cached objects. The migration test builds its own in-memory database
 * with an older table layout and runs MigrationHelper over it. The last test checks InfoBean's
 * Parcelable round trip without any database.
 */
package com.eldero.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.MigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The greenDAO schema on Robolectric's SQLite, through the queries the app's models run. A plain
 * Application: the data layer needs none of QCBApplication's set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * Kept so close() can close the database it opened.
     */
    private DaoMaster.OpenHelper helper;
    private DaoSession session;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // The empty anonymous body is needed because greenDAO's generated OpenHelper is abstract;
        // getWritableDatabase creates the schema on first open.
        helper = new DaoMaster.OpenHelper(context, "jmportal.db") {
        };
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @After
    public void close() {
        // The identity scope is dropped before the helper closes the database beneath it.
        session.clear();
        helper.close();
    }

    /**
     * The other fields derive from the login name, so "alice" gives name "alice-name" and token
     * "token-alice", and an assertion can tell which row came back.
     */
    private static UserInfoBean user(String loginname, String type) {
        UserInfoBean user = new UserInfoBean();
        user.setLoginname(loginname);
        user.setName(loginname + "-name");
        user.setType(type);
        user.setToken("token-" + loginname);
        user.setBusscope("scope");
        return user;
    }

    /** UserModel.saveUserInfo, getUserInfo (login_type "2" reads type "0") and loginout. */
    @Test
    public void userIsSavedReadBackAndLoggedOut() {
        UserInfoBeanDao dao = session.getUserInfoBeanDao();
        // A prior user of the same type, so the delete below has a row to remove.
        dao.insertOrReplace(user("old", "0"));
        // saveUserInfo: drop whoever was stored, then keep the new user
        dao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insertOrReplace(user("alice", "0"));
        // The delete left cached entities attached; clearing the session makes the read below go
        // to the table.
        session.clear();

        // unique() throws when more than one row matches, so this read also checks that a single
        // type "0" user is stored.
        UserInfoBean read = dao.queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("0")).build().unique();
        assertEquals("alice", read.getLoginname());
        assertEquals("alice-name", read.getName());
        assertEquals("token-alice", read.getToken());
        assertEquals("scope", read.getBusscope());
        // One row: "old" was deleted before "alice" went in.
        assertEquals(1, dao.count());

        // loginout(name, type) deletes that type's user
        dao.queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("0")).buildDelete().executeDeleteWithoutDetachingEntities();
        // With no matching row, unique() returns null.
        assertNull(dao.queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("0")).build().unique());
    }

    /** ChannelPresenter: deleteAll, insertOrReplaceInTx, then loadAll gives the server's order. */
    @Test
    public void channelListIsReadBackInOrder() {
        ChannelBeanDao dao = session.getChannelBeanDao();
        List<ChannelBean> channels = new ArrayList<>();
        for (String id : Arrays.asList("z9", "a1", "m5")) {
            ChannelBean channel = new ChannelBean();
            channel.setId(id);
            channel.setName("channel " + id);
            channel.setWeexOffline("3");
            channels.add(channel);
        }
        // z9 goes in alone first, so deleteAll has a stale row to remove, as on a refresh.
        dao.insertOrReplaceInTx(channels.subList(0, 1));
        dao.deleteAll();
        dao.insertOrReplaceInTx(channels);
        session.clear();

        // The expected order is insertion order z9, a1, m5; sorted by id it would be a1, m5, z9,
        // which these asserts reject.
        List<ChannelBean> read = dao.loadAll();
        assertEquals(3, read.size());
        assertEquals("z9", read.get(0).getId());
        assertEquals("a1", read.get(1).getId());
        assertEquals("m5", read.get(2).getId());
        assertEquals("channel m5", read.get(2).getName());
        assertEquals("3", read.get(0).getWeexOffline());
    }

    /** MessageModel: one mark's messages, newest sendTime first. */
    @Test
    public void messagesOfOneMarkComeNewestFirst() {
        MessageDao dao = session.getMessageDao();
        // Two of the three rows have mark "u"; the "m" row must be filtered out.
        dao.insertInTx(message("u", "2024-01-02"), message("m", "2024-03-01"), message("u", "2024-02-01"));

        // sendTime values are year-month-day text, which compares lexically in time order, so
        // descending order puts the later "u" message first.
        List<Message> read = dao.queryBuilder().where(MessageDao.Properties.Mark.eq("u"))
                .orderDesc(MessageDao.Properties.SendTime).build().list();
        assertEquals(2, read.size());
        assertEquals("2024-02-01", read.get(0).getSendTime());
        assertEquals("2024-01-02", read.get(1).getSendTime());
    }

    private static Message message(String mark, String sendTime) {
        Message message = new Message();
        message.setMark(mark);
        message.setSendTime(sendTime);
        message.setPushType(1);
        return message;
    }

    /** DbUtils.MyOpenHelper.onUpgrade: rows of the kept tables survive a schema change. */
    @Test
    public void migrationKeepsUserRowsAndAddsNewColumns() {
        // create(null) opens an in-memory database, so nothing written here reaches the file the
        // other tests use.
        SQLiteDatabase raw = SQLiteDatabase.create(null);
        Database db = new StandardDatabase(raw);
        // an older "sduser" without most columns, and an info cache that is not kept
        db.execSQL("CREATE TABLE \"sduser\" (\"LOGINNAME\" TEXT PRIMARY KEY NOT NULL, \"username\" TEXT, \"TYPE\" TEXT)");
        db.execSQL("INSERT INTO \"sduser\" VALUES (?, ?, ?)", new Object[]{"bob", "Bob", "0"});
        db.execSQL("CREATE TABLE \"info\" (\"_id\" INTEGER PRIMARY KEY, \"infoid\" TEXT)");
        db.execSQL("INSERT INTO \"info\" VALUES (?, ?)", new Object[]{1, "i1"});

        // The DAO classes passed last are the kept tables; InfoBeanDao is not among them, so its
        // old row is expected to be gone.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserInfoBeanDao.class, ChannelBeanDao.class, SearchHistoryBeanDao.class);

        DaoSession upgraded = new DaoMaster(db).newSession();
        // Loaded by primary key, the login name.
        UserInfoBean bob = upgraded.getUserInfoBeanDao().load("bob");
        assertNotNull(bob);
        // The old "username" value is expected back as the name; the token stays null because the
        // old table had no such column.
        assertEquals("Bob", bob.getName());
        assertEquals("0", bob.getType());
        assertNull(bob.getToken());
        assertEquals(0, upgraded.getInfoBeanDao().count());
        // The channel table did not exist before, so it is expected to be created empty.
        assertEquals(0, upgraded.getChannelBeanDao().count());
        // This database is not owned by helper, so the test closes it itself.
        raw.close();
    }

    /** ArticleActivity gets its InfoBean through the Intent as a Parcelable. */
    @Test
    public void infoBeanSurvivesParcel() {
        InfoBean info = new InfoBean();
        info.setId(7L);
        info.setInfoId("i7");
        info.setInfotitle("title");
        info.setTopId(2);
        info.setCommentcount(5);
        info.setTagname("tag");
        android.os.Parcel parcel = android.os.Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; reading from the write position would find no data.
        parcel.setDataPosition(0);
        InfoBean read = InfoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Long.valueOf(7L), read.getId());
        assertEquals("i7", read.getInfoId());
        assertEquals("title", read.getInfotitle());
        assertEquals(2, read.getTopId());
        assertEquals(5, read.getCommentcount());
        assertEquals("tag", read.getTagname());
    }
}
