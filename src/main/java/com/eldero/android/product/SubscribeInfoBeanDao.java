/*
 * Maps SubscribeInfoBean objects to rows of the SQLite table "subscribeinfo" through greenDAO's
 * AbstractDao, keyed by a text resource id rather than the SQLite row id. createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's twenty fields into
 * statement parameters 1 to 20. readKey and the readEntity overloads read the same fields back
 * from cursor columns offset+0 to offset+19. The Properties ordinals index the same columns for
 * queries, so the column order in createTable, the bind indices, the cursor offsets and the
 * ordinals must all change together.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument makes the primary key a String, taken from the entity's resourceid.
 */
public class SubscribeInfoBeanDao extends AbstractDao<SubscribeInfoBean, String> {

	/**
	 * Matches the quoted table name in createTable and dropTable, so a rename has to touch all
	 * three.
	 */
	public static final String TABLENAME = "subscribeinfo";

	public SubscribeInfoBeanDao(DaoConfig config) {
		super(config);
	}

	/**
	 * Passes the session on to AbstractDao along with the config.
	 */
	public SubscribeInfoBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "subscribeinfo" (...),
		// which does nothing when the table is already there; with false, creating an existing
		// table makes SQLite raise an error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Column positions here fix the parameter and cursor indices used below. RESOURCEID is
		// TEXT PRIMARY KEY NOT NULL, so a row without an id is rejected. IS_SUBSCRIBED and TOPID
		// are NOT NULL integers, and IS_SUBSCRIBED holds 1 or 0.
		db.execSQL("CREATE TABLE " + constraint + "\"subscribeinfo\" (" +
				"\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL ," +
				"\"RESOURCENAME\" TEXT," +
				"\"CATEIMGURL\" TEXT," +
				"\"RESOURCETYPE\" TEXT," +
				"\"COMMONTYPE\" TEXT," +
				"\"HUDONGTYPE\" TEXT," +
				"\"HUDONGURL\" TEXT," +
				"\"CLASSID\" TEXT," +
				"\"PARID\" TEXT," +
				"\"INVENTTYPE\" TEXT," +
				"\"LIGHTAPPURL\" TEXT," +
				"\"ISSEARCH\" TEXT," +
				"\"ISLOGIN\" TEXT," +
				"\"BANNERID\" TEXT," +
				"\"ISCOMMENT\" TEXT," +
				"\"WEIBOTYPE\" TEXT," +
				"\"ORDERID\" TEXT," +
				"\"ORDERTYPE\" TEXT," +
				"\"IS_SUBSCRIBED\" INTEGER NOT NULL ," +
				"\"TOPID\" INTEGER NOT NULL );"); 
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		// With ifExists false, dropping a table that is absent makes SQLite raise an error; with
		// true the statement is a no-op in that case.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"subscribeinfo\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, SubscribeInfoBean entity) {
		// The statement is reused across entities, and null text fields below are skipped rather
		// than bound. Clearing first resets every parameter to NULL, so a null field is stored as
		// NULL instead of keeping the previous entity's value.
		stmt.clearBindings();
 
		// Parameter indices are one-based: resourceid goes to parameter 1, which is the RESOURCEID
		// column. If resourceid is null the parameter stays NULL and the NOT NULL primary key
		// makes the insert fail.
		String resourceid = entity.getResourceid();
		if (resourceid != null) {
			stmt.bindString(1, resourceid);
		}
 
		String resourcename = entity.getResourcename();
		if (resourcename != null) {
			stmt.bindString(2, resourcename);
		}
 
		String cateimgurl = entity.getCateimgurl();
		if (cateimgurl != null) {
			stmt.bindString(3, cateimgurl);
		}
 
		String resourcetype = entity.getResourcetype();
		if (resourcetype != null) {
			stmt.bindString(4, resourcetype);
		}
 
		String commontype = entity.getCommontype();
		if (commontype != null) {
			stmt.bindString(5, commontype);
		}
 
		String hudongtype = entity.getHudongtype();
		if (hudongtype != null) {
			stmt.bindString(6, hudongtype);
		}
 
		String hudongurl = entity.getHudongurl();
		if (hudongurl != null) {
			stmt.bindString(7, hudongurl);
		}
 
		String classid = entity.getClassid();
		if (classid != null) {
			stmt.bindString(8, classid);
		}
 
		String parid = entity.getParid();
		if (parid != null) {
			stmt.bindString(9, parid);
		}
 
		String inventtype = entity.getInventtype();
		if (inventtype != null) {
			stmt.bindString(10, inventtype);
		}
 
		String lightappurl = entity.getLightappurl();
		if (lightappurl != null) {
			stmt.bindString(11, lightappurl);
		}
 
		String issearch = entity.getIssearch();
		if (issearch != null) {
			stmt.bindString(12, issearch);
		}
 
		String islogin = entity.getIslogin();
		if (islogin != null) {
			stmt.bindString(13, islogin);
		}
 
		String bannerid = entity.getBannerid();
		if (bannerid != null) {
			stmt.bindString(14, bannerid);
		}
 
		String iscomment = entity.getIscomment();
		if (iscomment != null) {
			stmt.bindString(15, iscomment);
		}
 
		String weibotype = entity.getWeibotype();
		if (weibotype != null) {
			stmt.bindString(16, weibotype);
		}
 
		String orderid = entity.getOrderid();
		if (orderid != null) {
			stmt.bindString(17, orderid);
		}
 
		String ordertype = entity.getOrdertype();
		if (ordertype != null) {
			stmt.bindString(18, ordertype);
		}
		// The boolean is stored as 1 or 0 in IS_SUBSCRIBED, and readEntity turns it back with a
		// non-zero test.
		stmt.bindLong(19, entity.getIsSubscribed() ? 1L: 0L);
		// topid is an int widened to long for bindLong; any int value fits without change.
		stmt.bindLong(20, entity.getTopid());
	}

	/**
	 * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement;
	 * the two bodies must stay identical in index order.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, SubscribeInfoBean entity) {
		// Clearing matters here for the same reason: skipped null fields must bind as NULL and not
		// as leftovers from the last entity.
		stmt.clearBindings();
 
		String resourceid = entity.getResourceid();
		if (resourceid != null) {
			stmt.bindString(1, resourceid);
		}
 
		String resourcename = entity.getResourcename();
		if (resourcename != null) {
			stmt.bindString(2, resourcename);
		}
 
		String cateimgurl = entity.getCateimgurl();
		if (cateimgurl != null) {
			stmt.bindString(3, cateimgurl);
		}
 
		String resourcetype = entity.getResourcetype();
		if (resourcetype != null) {
			stmt.bindString(4, resourcetype);
		}
 
		String commontype = entity.getCommontype();
		if (commontype != null) {
			stmt.bindString(5, commontype);
		}
 
		String hudongtype = entity.getHudongtype();
		if (hudongtype != null) {
			stmt.bindString(6, hudongtype);
		}
 
		String hudongurl = entity.getHudongurl();
		if (hudongurl != null) {
			stmt.bindString(7, hudongurl);
		}
 
		String classid = entity.getClassid();
		if (classid != null) {
			stmt.bindString(8, classid);
		}
 
		String parid = entity.getParid();
		if (parid != null) {
			stmt.bindString(9, parid);
		}
 
		String inventtype = entity.getInventtype();
		if (inventtype != null) {
			stmt.bindString(10, inventtype);
		}
 
		String lightappurl = entity.getLightappurl();
		if (lightappurl != null) {
			stmt.bindString(11, lightappurl);
		}
 
		String issearch = entity.getIssearch();
		if (issearch != null) {
			stmt.bindString(12, issearch);
		}
 
		String islogin = entity.getIslogin();
		if (islogin != null) {
			stmt.bindString(13, islogin);
		}
 
		String bannerid = entity.getBannerid();
		if (bannerid != null) {
			stmt.bindString(14, bannerid);
		}
 
		String iscomment = entity.getIscomment();
		if (iscomment != null) {
			stmt.bindString(15, iscomment);
		}
 
		String weibotype = entity.getWeibotype();
		if (weibotype != null) {
			stmt.bindString(16, weibotype);
		}
 
		String orderid = entity.getOrderid();
		if (orderid != null) {
			stmt.bindString(17, orderid);
		}
 
		String ordertype = entity.getOrdertype();
		if (ordertype != null) {
			stmt.bindString(18, ordertype);
		}
		// true is written as 1L and false as 0L, matching the other overload.
		stmt.bindLong(19, entity.getIsSubscribed() ? 1L: 0L);
		stmt.bindLong(20, entity.getTopid());
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is column offset+0 (RESOURCEID). With offset 3, for example, the key is read
		// from cursor column 3. A NULL column yields a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}    

	@Override
	public SubscribeInfoBean readEntity(Cursor cursor, int offset) {
		// Arguments follow column order 0 to 19. Text columns are null-checked so that SQL NULL
		// becomes a Java null, while the two NOT NULL integer columns are read directly into
		// primitives.
		SubscribeInfoBean entity = new SubscribeInfoBean(
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourcename
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cateimgurl
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcetype
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commontype
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hudongtype
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hudongurl
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // classid
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parid
			cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inventtype
			cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lightappurl
			cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // issearch
			cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // islogin
			cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bannerid
			cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // iscomment
			cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weibotype
			cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // orderid
			cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ordertype
			cursor.getShort(offset + 18) != 0, // isSubscribed
			cursor.getInt(offset + 19) // topid
		);
		// A new instance is returned for every call, so each row read this way yields a separate
		// object.
		return entity;
	}
     
	@Override
	public void readEntity(Cursor cursor, SubscribeInfoBean entity, int offset) {
		// Overwrites every field of an existing entity, including its key, with the row's values.
		// A NULL text column clears the matching field to null.
		entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setResourcename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setCateimgurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setResourcetype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setCommontype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setHudongtype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setHudongurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setClassid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setParid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setInventtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setLightappurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setIssearch(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setIslogin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setBannerid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setIscomment(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setWeibotype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
		entity.setOrderid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setOrdertype(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
		// A stored 1 gives true and a stored 0 gives false; any non-zero value counts as true.
		entity.setIsSubscribed(cursor.getShort(offset + 18) != 0);
		entity.setTopid(cursor.getInt(offset + 19));
	}
    
	/**
	 * The rowId SQLite assigns on insert is ignored, because the key is the resourceid the entity
	 * already carried before the insert.
	 */
	@Override
	protected final String updateKeyAfterInsert(SubscribeInfoBean entity, long rowId) {
		// The entity's own id is returned unchanged as its key.
		return entity.getResourceid();
	}
	
	@Override
	public String getKey(SubscribeInfoBean entity) {
		// A null entity yields a null key instead of an exception.
		if(entity != null) {
			return entity.getResourceid();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(SubscribeInfoBean entity) {
		// Returns true only when resourceid is set; an entity with a null id counts as having no
		// key.
		return entity.getResourceid() != null;
	}

	/**
	 * Reports that instances can be changed in place, which the setter-based readEntity overload
	 * relies on.
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	/** Properties of entity SubscribeInfoBean.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each ordinal equals the cursor offset used in readEntity and is one less than the bind
		 * index. Topid, for example, has ordinal 19, cursor column offset+19 and bind parameter
		 * 20. Only Resourceid passes true for the primary-key flag.
		 */
		public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "RESOURCEID");
		public final static Property Resourcename = new Property(1, String.class, "resourcename", false, "RESOURCENAME");
		public final static Property Cateimgurl = new Property(2, String.class, "cateimgurl", false, "CATEIMGURL");
		public final static Property Resourcetype = new Property(3, String.class, "resourcetype", false, "RESOURCETYPE");
		public final static Property Commontype = new Property(4, String.class, "commontype", false, "COMMONTYPE");
		public final static Property Hudongtype = new Property(5, String.class, "hudongtype", false, "HUDONGTYPE");
		public final static Property Hudongurl = new Property(6, String.class, "hudongurl", false, "HUDONGURL");
		public final static Property Classid = new Property(7, String.class, "classid", false, "CLASSID");
		public final static Property Parid = new Property(8, String.class, "parid", false, "PARID");
		public final static Property Inventtype = new Property(9, String.class, "inventtype", false, "INVENTTYPE");
		public final static Property Lightappurl = new Property(10, String.class, "lightappurl", false, "LIGHTAPPURL");
		public final static Property Issearch = new Property(11, String.class, "issearch", false, "ISSEARCH");
		public final static Property Islogin = new Property(12, String.class, "islogin", false, "ISLOGIN");
		public final static Property Bannerid = new Property(13, String.class, "bannerid", false, "BANNERID");
		public final static Property Iscomment = new Property(14, String.class, "iscomment", false, "ISCOMMENT");
		public final static Property Weibotype = new Property(15, String.class, "weibotype", false, "WEIBOTYPE");
		public final static Property Orderid = new Property(16, String.class, "orderid", false, "ORDERID");
		public final static Property Ordertype = new Property(17, String.class, "ordertype", false, "ORDERTYPE");
		/**
		 * Declared as boolean.class while the IS_SUBSCRIBED column is an INTEGER holding the 1 or
		 * 0 written by bindValues.
		 */
		public final static Property IsSubscribed = new Property(18, boolean.class, "isSubscribed", false, "IS_SUBSCRIBED");
		/**
		 * Last ordinal, 19, so the table has twenty columns, and bind index 20 is the highest
		 * used.
		 */
		public final static Property Topid = new Property(19, int.class, "topid", false, "TOPID");
	}

}
