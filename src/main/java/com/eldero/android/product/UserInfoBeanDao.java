/*
 * Maps UserInfoBean objects to and from rows of a 48-column SQLite table, using greenDAO's
 * AbstractDao. The table is keyed by the login name string. Six places describe the same column
 * order and must change together: the Properties ordinals, the column list in createTable, the
 * 1-based indices in both bindValues methods, and the cursor offsets in readKey and both
 * readEntity methods. On writes, the base class hands a prepared statement to bindValues, which
 * binds one parameter per non-null field. On reads, it passes a cursor and a starting column to
 * readKey or readEntity, which turn SQL NULL back into Java null. Every column is TEXT and every
 * field a String, so no value is converted in either direction.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "sduser".
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    /**
     * Table name for callers that need it as a constant. createTable and dropTable spell "sduser"
     * out again inside their SQL instead of reading this constant, so a rename must touch all
     * three places.
     */
    public static final String TABLENAME = "sduser";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order: the ordinal, which is also the column's position relative
         * to a row's offset; the Java type; the entity field name; whether it is the primary key;
         * and the SQL column name. Loginname is the only one marked as primary key, matching the
         * PRIMARY KEY NOT NULL column that createTable lists first.
         */
        public final static Property Loginname = new Property(0, String.class, "loginname", true, "LOGINNAME");
        /**
         * The field is "name" but the column is the lower-case "username", unlike the upper-cased
         * field names used for the other columns. A QueryBuilder condition built from
         * Properties.Name therefore filters on "username", and raw SQL must use that name too.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "username");
        public final static Property Headurl = new Property(2, String.class, "headurl", false, "HEADURL");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Uuid = new Property(5, String.class, "uuid", false, "UUID");
        public final static Property Usertype = new Property(6, String.class, "usertype", false, "USERTYPE");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Isauthuser = new Property(8, String.class, "isauthuser", false, "ISAUTHUSER");
        public final static Property Authlevel = new Property(9, String.class, "authlevel", false, "AUTHLEVEL");
        public final static Property Papersnumber = new Property(10, String.class, "papersnumber", false, "PAPERSNUMBER");
        public final static Property Paperstype = new Property(11, String.class, "paperstype", false, "PAPERSTYPE");
        public final static Property Cortype = new Property(12, String.class, "cortype", false, "CORTYPE");
        public final static Property Corrole = new Property(13, String.class, "corrole", false, "CORROLE");
        public final static Property Cornumber = new Property(14, String.class, "cornumber", false, "CORNUMBER");
        public final static Property Corname = new Property(15, String.class, "corname", false, "CORNAME");
        public final static Property Corusercardid = new Property(16, String.class, "corusercardid", false, "CORUSERCARDID");
        public final static Property Corusername = new Property(17, String.class, "corusername", false, "CORUSERNAME");
        public final static Property Corusermobile = new Property(18, String.class, "corusermobile", false, "CORUSERMOBILE");
        public final static Property Cardid = new Property(19, String.class, "cardid", false, "CARDID");
        public final static Property Loginid = new Property(20, String.class, "loginid", false, "LOGINID");
        public final static Property Userid = new Property(21, String.class, "userid", false, "USERID");
        public final static Property Realname = new Property(22, String.class, "realname", false, "REALNAME");
        public final static Property Address = new Property(23, String.class, "address", false, "ADDRESS");
        public final static Property Phone = new Property(24, String.class, "phone", false, "PHONE");
        public final static Property Result = new Property(25, String.class, "result", false, "RESULT");
        public final static Property Token = new Property(26, String.class, "token", false, "TOKEN");
        public final static Property Sundata = new Property(27, String.class, "sundata", false, "SUNDATA");
        public final static Property Ticket = new Property(28, String.class, "ticket", false, "TICKET");
        public final static Property Isauth = new Property(29, String.class, "isauth", false, "ISAUTH");
        public final static Property Sessionid = new Property(30, String.class, "sessionid", false, "SESSIONID");
        public final static Property Newname = new Property(31, String.class, "newname", false, "NEWNAME");
        /**
         * The camel-case field loginType becomes the column LOGIN_TYPE with an underscore, so
         * hand-written SQL must use LOGIN_TYPE, not LOGINTYPE.
         */
        public final static Property LoginType = new Property(32, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property Code = new Property(33, String.class, "code", false, "CODE");
        public final static Property Nation = new Property(34, String.class, "nation", false, "NATION");
        public final static Property Post = new Property(35, String.class, "post", false, "POST");
        public final static Property Refreshtoken = new Property(36, String.class, "refreshtoken", false, "REFRESHTOKEN");
        public final static Property Regtime = new Property(37, String.class, "regtime", false, "REGTIME");
        public final static Property Sex = new Property(38, String.class, "sex", false, "SEX");
        public final static Property Themes = new Property(39, String.class, "themes", false, "THEMES");
        public final static Property Estdate = new Property(40, String.class, "estdate", false, "ESTDATE");
        public final static Property Opscope = new Property(41, String.class, "opscope", false, "OPSCOPE");
        public final static Property Qq = new Property(42, String.class, "qq", false, "QQ");
        public final static Property Starttime = new Property(43, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(44, String.class, "endtime", false, "ENDTIME");
        public final static Property Regno = new Property(45, String.class, "regno", false, "REGNO");
        public final static Property Uniscid = new Property(46, String.class, "uniscid", false, "UNISCID");
        /**
         * Busscope closes the list at ordinal 47, so the table has 48 columns. readEntity reads
         * offsets up to offset + 47, and bindValues binds indices up to 48.
         */
        public final static Property Busscope = new Property(47, String.class, "busscope", false, "BUSSCOPE");
        
    };


    /**
     * Passes the configuration straight to AbstractDao without attaching a session.
     */
    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the base class the DaoSession this
     * DAO is created for.
     */
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing. With false, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes each column's position: LOGINNAME is column 0 and BUSSCOPE
        // column 47, matching the Properties ordinals, the bind indices minus one, and the cursor
        // offsets. Only LOGINNAME is NOT NULL. Every other TEXT column accepts NULL, which is how
        // an unset String field is stored.
        db.execSQL("CREATE TABLE " + constraint + "\"sduser\" (" + //
                "\"LOGINNAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: loginname
                "\"username\" TEXT," + // 1: name
                "\"HEADURL\" TEXT," + // 2: headurl
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"EMAIL\" TEXT," + // 4: email
                "\"UUID\" TEXT," + // 5: uuid
                "\"USERTYPE\" TEXT," + // 6: usertype
                "\"TYPE\" TEXT," + // 7: type
                "\"ISAUTHUSER\" TEXT," + // 8: isauthuser
                "\"AUTHLEVEL\" TEXT," + // 9: authlevel
                "\"PAPERSNUMBER\" TEXT," + // 10: papersnumber
                "\"PAPERSTYPE\" TEXT," + // 11: paperstype
                "\"CORTYPE\" TEXT," + // 12: cortype
                "\"CORROLE\" TEXT," + // 13: corrole
                "\"CORNUMBER\" TEXT," + // 14: cornumber
                "\"CORNAME\" TEXT," + // 15: corname
                "\"CORUSERCARDID\" TEXT," + // 16: corusercardid
                "\"CORUSERNAME\" TEXT," + // 17: corusername
                "\"CORUSERMOBILE\" TEXT," + // 18: corusermobile
                "\"CARDID\" TEXT," + // 19: cardid
                "\"LOGINID\" TEXT," + // 20: loginid
                "\"USERID\" TEXT," + // 21: userid
                "\"REALNAME\" TEXT," + // 22: realname
                "\"ADDRESS\" TEXT," + // 23: address
                "\"PHONE\" TEXT," + // 24: phone
                "\"RESULT\" TEXT," + // 25: result
                "\"TOKEN\" TEXT," + // 26: token
                "\"SUNDATA\" TEXT," + // 27: sundata
                "\"TICKET\" TEXT," + // 28: ticket
                "\"ISAUTH\" TEXT," + // 29: isauth
                "\"SESSIONID\" TEXT," + // 30: sessionid
                "\"NEWNAME\" TEXT," + // 31: newname
                "\"LOGIN_TYPE\" TEXT," + // 32: loginType
                "\"CODE\" TEXT," + // 33: code
                "\"NATION\" TEXT," + // 34: nation
                "\"POST\" TEXT," + // 35: post
                "\"REFRESHTOKEN\" TEXT," + // 36: refreshtoken
                "\"REGTIME\" TEXT," + // 37: regtime
                "\"SEX\" TEXT," + // 38: sex
                "\"THEMES\" TEXT," + // 39: themes
                "\"ESTDATE\" TEXT," + // 40: estdate
                "\"OPSCOPE\" TEXT," + // 41: opscope
                "\"QQ\" TEXT," + // 42: qq
                "\"STARTTIME\" TEXT," + // 43: starttime
                "\"ENDTIME\" TEXT," + // 44: endtime
                "\"REGNO\" TEXT," + // 45: regno
                "\"UNISCID\" TEXT," + // 46: uniscid
                "\"BUSSCOPE\" TEXT);"); // 47: busscope
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds silently. With false, it
        // raises an SQL error. In both cases every stored row is lost, and createTable must run
        // again before the DAO can be used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sduser\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity, for greenDAO's DatabaseStatement wrapper. The
     * SQLiteStatement overload below does the same for Android's statement class, and the two must
     * keep identical indices. Parameters are 1-based, so the field with Property ordinal n goes to
     * index n + 1; for example, email has ordinal 4 and is bound at index 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // A prepared statement can serve many entities in turn, and SQLite keeps each binding
        // until it is replaced or cleared. Clearing first sets every parameter back to NULL, so a
        // field that is null here is written as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // The key goes to index 1, the LOGINNAME column. If it is null, nothing is bound and the
        // parameter stays NULL, so an insert then fails on the column's NOT NULL constraint.
        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(1, loginname);
        }
 
        // Index 2 lands in the column named "username", not NAME, as declared by Properties.Name.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(3, headurl);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(6, uuid);
        }
 
        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(7, usertype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String isauthuser = entity.getIsauthuser();
        if (isauthuser != null) {
            stmt.bindString(9, isauthuser);
        }
 
        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(10, authlevel);
        }
 
        String papersnumber = entity.getPapersnumber();
        if (papersnumber != null) {
            stmt.bindString(11, papersnumber);
        }
 
        String paperstype = entity.getPaperstype();
        if (paperstype != null) {
            stmt.bindString(12, paperstype);
        }
 
        String cortype = entity.getCortype();
        if (cortype != null) {
            stmt.bindString(13, cortype);
        }
 
        String corrole = entity.getCorrole();
        if (corrole != null) {
            stmt.bindString(14, corrole);
        }
 
        String cornumber = entity.getCornumber();
        if (cornumber != null) {
            stmt.bindString(15, cornumber);
        }
 
        String corname = entity.getCorname();
        if (corname != null) {
            stmt.bindString(16, corname);
        }
 
        String corusercardid = entity.getCorusercardid();
        if (corusercardid != null) {
            stmt.bindString(17, corusercardid);
        }
 
        String corusername = entity.getCorusername();
        if (corusername != null) {
            stmt.bindString(18, corusername);
        }
 
        String corusermobile = entity.getCorusermobile();
        if (corusermobile != null) {
            stmt.bindString(19, corusermobile);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(20, cardid);
        }
 
        String loginid = entity.getLoginid();
        if (loginid != null) {
            stmt.bindString(21, loginid);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(22, userid);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(23, realname);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(24, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(25, phone);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(26, result);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(27, token);
        }
 
        String sundata = entity.getSundata();
        if (sundata != null) {
            stmt.bindString(28, sundata);
        }
 
        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(29, ticket);
        }
 
        String isauth = entity.getIsauth();
        if (isauth != null) {
            stmt.bindString(30, isauth);
        }
 
        String sessionid = entity.getSessionid();
        if (sessionid != null) {
            stmt.bindString(31, sessionid);
        }
 
        String newname = entity.getNewname();
        if (newname != null) {
            stmt.bindString(32, newname);
        }
 
        // Index 33 is the LOGIN_TYPE column: ordinal 32 plus one.
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(33, loginType);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(34, code);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(35, nation);
        }
 
        String post = entity.getPost();
        if (post != null) {
            stmt.bindString(36, post);
        }
 
        String refreshtoken = entity.getRefreshtoken();
        if (refreshtoken != null) {
            stmt.bindString(37, refreshtoken);
        }
 
        String regtime = entity.getRegtime();
        if (regtime != null) {
            stmt.bindString(38, regtime);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(39, sex);
        }
 
        String themes = entity.getThemes();
        if (themes != null) {
            stmt.bindString(40, themes);
        }
 
        String estdate = entity.getEstdate();
        if (estdate != null) {
            stmt.bindString(41, estdate);
        }
 
        String opscope = entity.getOpscope();
        if (opscope != null) {
            stmt.bindString(42, opscope);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(43, qq);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(44, starttime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(45, endtime);
        }
 
        String regno = entity.getRegno();
        if (regno != null) {
            stmt.bindString(46, regno);
        }
 
        String uniscid = entity.getUniscid();
        if (uniscid != null) {
            stmt.bindString(47, uniscid);
        }
 
        // Last parameter: ordinal 47 plus one gives index 48, the highest index this table's
        // statements use.
        String busscope = entity.getBusscope();
        if (busscope != null) {
            stmt.bindString(48, busscope);
        }
    }

    /**
     * Overload for Android's own SQLiteStatement, with the same field-to-index mapping and null
     * handling as the DatabaseStatement version above. A change to one must be copied to the
     * other, or stored rows will differ depending on which statement type the base class passes
     * in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Resets all 48 parameters to NULL for the same reason as in the other overload, so
        // skipped null fields do not keep values bound for an earlier entity.
        stmt.clearBindings();
 
        // As in the other overload, a null login name leaves index 1 NULL, and the NOT NULL
        // primary key then rejects the insert.
        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(1, loginname);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(3, headurl);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(6, uuid);
        }
 
        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(7, usertype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String isauthuser = entity.getIsauthuser();
        if (isauthuser != null) {
            stmt.bindString(9, isauthuser);
        }
 
        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(10, authlevel);
        }
 
        String papersnumber = entity.getPapersnumber();
        if (papersnumber != null) {
            stmt.bindString(11, papersnumber);
        }
 
        String paperstype = entity.getPaperstype();
        if (paperstype != null) {
            stmt.bindString(12, paperstype);
        }
 
        String cortype = entity.getCortype();
        if (cortype != null) {
            stmt.bindString(13, cortype);
        }
 
        String corrole = entity.getCorrole();
        if (corrole != null) {
            stmt.bindString(14, corrole);
        }
 
        String cornumber = entity.getCornumber();
        if (cornumber != null) {
            stmt.bindString(15, cornumber);
        }
 
        String corname = entity.getCorname();
        if (corname != null) {
            stmt.bindString(16, corname);
        }
 
        String corusercardid = entity.getCorusercardid();
        if (corusercardid != null) {
            stmt.bindString(17, corusercardid);
        }
 
        String corusername = entity.getCorusername();
        if (corusername != null) {
            stmt.bindString(18, corusername);
        }
 
        String corusermobile = entity.getCorusermobile();
        if (corusermobile != null) {
            stmt.bindString(19, corusermobile);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(20, cardid);
        }
 
        String loginid = entity.getLoginid();
        if (loginid != null) {
            stmt.bindString(21, loginid);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(22, userid);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(23, realname);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(24, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(25, phone);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(26, result);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(27, token);
        }
 
        String sundata = entity.getSundata();
        if (sundata != null) {
            stmt.bindString(28, sundata);
        }
 
        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(29, ticket);
        }
 
        String isauth = entity.getIsauth();
        if (isauth != null) {
            stmt.bindString(30, isauth);
        }
 
        String sessionid = entity.getSessionid();
        if (sessionid != null) {
            stmt.bindString(31, sessionid);
        }
 
        String newname = entity.getNewname();
        if (newname != null) {
            stmt.bindString(32, newname);
        }
 
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(33, loginType);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(34, code);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(35, nation);
        }
 
        String post = entity.getPost();
        if (post != null) {
            stmt.bindString(36, post);
        }
 
        String refreshtoken = entity.getRefreshtoken();
        if (refreshtoken != null) {
            stmt.bindString(37, refreshtoken);
        }
 
        String regtime = entity.getRegtime();
        if (regtime != null) {
            stmt.bindString(38, regtime);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(39, sex);
        }
 
        String themes = entity.getThemes();
        if (themes != null) {
            stmt.bindString(40, themes);
        }
 
        String estdate = entity.getEstdate();
        if (estdate != null) {
            stmt.bindString(41, estdate);
        }
 
        String opscope = entity.getOpscope();
        if (opscope != null) {
            stmt.bindString(42, opscope);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(43, qq);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(44, starttime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(45, endtime);
        }
 
        String regno = entity.getRegno();
        if (regno != null) {
            stmt.bindString(46, regno);
        }
 
        String uniscid = entity.getUniscid();
        if (uniscid != null) {
            stmt.bindString(47, uniscid);
        }
 
        String busscope = entity.getBusscope();
        if (busscope != null) {
            // busscope at index 48 ends the bindings, matching the last column declared in
            // createTable.
            stmt.bindString(48, busscope);
        }
    }

    /**
     * Reads only the primary key from a result row. offset is the column where this entity's
     * columns begin within the row, and the key is the first of them.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // isNull is checked before getString so that an SQL NULL is returned explicitly as Java
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 48 columns, read from offset through offset + 47, to
        // the constructor in column order. Every argument is a String, so a swapped pair would
        // still compile but would silently put values into the wrong fields. For example, with
        // offset 0, busscope comes from column 47; with offset 10, where this entity's columns
        // follow ten others in the row, it comes from column 57.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // loginname
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headurl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uuid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // usertype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isauthuser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // authlevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // papersnumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // paperstype
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cortype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // corrole
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cornumber
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // corname
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // corusercardid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // corusername
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // corusermobile
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cardid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // loginid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // realname
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // address
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // phone
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // result
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // token
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // sundata
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // ticket
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // isauth
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // sessionid
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // newname
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // loginType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // code
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // nation
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // post
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // refreshtoken
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // regtime
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // sex
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // themes
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // estdate
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // opscope
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // qq
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // starttime
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // endtime
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // regno
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // uniscid
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47) // busscope
        );
        // Every field, the login name included, may be null here when its column held NULL; no
        // check is made on the key.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Overwrites every field of an existing entity in place from the row starting at offset,
        // using the same offsets as the constructor path. A field whose column is NULL is set to
        // null rather than left alone, so afterwards the entity matches the row exactly.
        entity.setLoginname(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // offset + 1 is the "username" column, which feeds setName.
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUuid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUsertype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsauthuser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthlevel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPapersnumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPaperstype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCortype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCorrole(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCornumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCorname(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCorusercardid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCorusername(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCorusermobile(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCardid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLoginid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRealname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAddress(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPhone(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setResult(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setToken(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSundata(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTicket(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsauth(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSessionid(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setNewname(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // offset + 32 is LOGIN_TYPE, read into loginType.
        entity.setLoginType(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setNation(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPost(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setRefreshtoken(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRegtime(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSex(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setThemes(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setEstdate(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setOpscope(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setQq(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setStarttime(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setEndtime(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setRegno(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setUniscid(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // The last setter reads offset + 47, so the cursor must hold at least offset + 48 columns,
        // or this read fails.
        entity.setBusscope(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // The key is the login name the entity already carries, not a generated value, so the
        // SQLite rowId from the insert is ignored. The key reported back is simply the entity's
        // current login name.
        return entity.getLoginname();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfoBean entity) {
        // Returns null for a null entity instead of throwing; otherwise returns the login name,
        // which can itself be null for an entity that was never given one.
        if(entity != null) {
            return entity.getLoginname();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserInfoBean entity) {
        // Dereferences entity without a null check, so unlike getKey it requires a non-null
        // entity. The answer is false only when the login name is unset.
        return entity.getLoginname() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that loaded UserInfoBean objects can be changed in place, which the
        // three-argument readEntity does through the entity's setters.
        return true;
    }
    
}
