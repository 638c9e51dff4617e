/*
 * Fetches personal-service data from the server and reads stored copies from a local xUtils
 * database. Each request method builds a GET URL and passes it to xRequestOnThread with one of
 * four request codes; where the card id and login name are sent, they are encrypted and
 * URL-encoded first. Replies for CODE_ONE and CODE_THREE go to PersonServiceParserJson together
 * with the shared handler and database. CODE_TWO and CODE_FOUR replies reach the handler directly
 * as "success" or "fail", and network errors send BaseConfig.REQUEST_FAIL.
 */
package com.eldero.android.product.qcproduct.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.base.user.model.UserEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.other.QCAESUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人服务获取服务
 * 
 */
public class PersonServiceBlf {

	private DbManager.DaoConfig dbconfig;
	/**
	 * Opened in the constructor; getPersonMsg queries it, and every parser created for a reply
	 * receives it.
	 */
	private DbManager db;
	private Context context;
	/**
	 * Card id from the latest requestPersonService call, used when its CODE_ONE reply is parsed; a
	 * later call overwrites it before an earlier reply may arrive.
	 */
	private String cardid;

	private Handler handler;

	/**
	 * The request codes double as Message.what values, so the handler can tell replies apart.
	 */
	public static final int CODE_ONE = 10000;
	public static final int CODE_TWO = 10001;
	public static final int CODE_THREE = 10002;// 个人服务功能模块状态
	public static final int CODE_FOUR = 10003;

	public PersonServiceBlf(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		// No upgrade listener is registered for the database.
		dbconfig = new DbManager.DaoConfig().setDbName("qczwt.db").setDbVersion(6)
				.setAllowTransaction(true).setDbUpgradeListener(null);
		db = x.getDb(dbconfig);

	}

	/**
	 * Returns the rows stored for the user's card id. The result is never null: it is empty when
	 * nothing matches or the query throws.
	 */
	public List<PersonServiceEntity> getPersonMsg(UserEntity userEntity) {
		List<PersonServiceEntity> personServiceEntityList = new ArrayList<PersonServiceEntity>();
		try {
			List<PersonServiceEntity> list = db.selector(PersonServiceEntity.class).
					where("cardid","=",userEntity.getCardid()).findAll()	;
			if (list != null && list.size() > 0) {
				personServiceEntityList.addAll(list);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return personServiceEntityList;
	}

	public void requestPersonService(UserEntity userEntity) {
		// Saved for the CODE_ONE reply, which is handled later in the request callback.
		cardid = userEntity.getCardid();
		String encodeAesCata = "";
		String encodeName = "";
		// If encryption throws, both parameters stay empty strings and the request is still sent.
		try {
			encodeAesCata = URLEncoder.encode(QCAESUtil.Encrypt((userEntity.getCardid()), "YOUR_AES_KEY_16B"));
			encodeName = URLEncoder.encode(QCAESUtil.Encrypt((userEntity.getLoginname()), "YOUR_AES_KEY_16B"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = BaseConfig.HTTP_URL + "interfaces/getPersonServicenew.do?cardid=" + encodeAesCata + "&uuid="
				+ userEntity.getUuid() + "&version=" + BaseConfig.VERSION + "&loginType=" + userEntity.getType()
				+ "&loginname=" + encodeName;
		xRequestOnThread(url, CODE_ONE);
	}

	/**
	 * 请求证照或者办件状态变化的信息
	 */
	public void requestChangeState(String infoid) {
		String url = BaseConfig.HTTP_URL + "interfaces/modstate.do?infoid=" + infoid;
		xRequestOnThread(url, CODE_TWO);
	}

	/**
	 * 请求获取个人服务功能模块状态请求
	 */
	public void requestUserFunctionState(UserEntity userEntity) {
		String encodecardid = "";
		String encodeloginname = "";
		try {
			encodecardid = URLEncoder.encode(QCAESUtil.Encrypt((userEntity.getCardid()), "YOUR_AES_KEY_16B"));
			encodeloginname = URLEncoder.encode(QCAESUtil.Encrypt((userEntity.getLoginname()), "YOUR_AES_KEY_16B"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = BaseConfig.HTTP_URL + "interfaces/grzxnew.do?cardid=" + encodecardid + "&uuid="
				+ userEntity.getUuid() + "&siteid=" + BaseConfig.SITEID + "&loginType=" + userEntity.getType()
				+ "&loginname=" + encodeloginname;
		xRequestOnThread(url, CODE_THREE);
	}

	/**
	 * 修改服务的访问量
	 */
	public void requestChangeFunctionState(String infoid, String type) {
		String url = BaseConfig.HTTP_URL + "interfaces/modcount.do?infoid=" + infoid + "&siteid=" + BaseConfig.SITEID
				+ "&type=" + type;
		xRequestOnThread(url, CODE_FOUR);
	}

	/**
	 * 使用X请求工具在线程中操作
	 * 
	 * @param url
	 * @param requestCode
	 *            请求码
	 */
	public void xRequestOnThread(String url, final int requestCode) {
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(final String successjson) {
				PersonServiceParserJson parser = new PersonServiceParserJson(context, handler, db);
				if (requestCode == CODE_ONE) {
					parser.parserPersonMsg(successjson, requestCode, cardid);
				} else if (requestCode == CODE_TWO) {
					// Any reply containing "success" anywhere counts as success. The handler is
					// called directly, so handleMessage runs inside this callback rather than
					// being queued.
					if (successjson.contains("success")) {
						final Message message = new Message();
						message.obj = "success";
						message.what = requestCode;
						handler.handleMessage(message);
					} else {
						final Message message = new Message();
						message.obj = "fail";
						message.what = requestCode;
						handler.handleMessage(message);
					}
				} else if (requestCode == CODE_THREE) {
					// The parser decides what is stored and what message is dispatched.
					parser.parserPersonFunctionState(successjson, requestCode);
				} else if (requestCode == CODE_FOUR) {
					if (successjson.contains("success")) {
						final Message message = new Message();
						message.obj = "success";
						message.what = requestCode;
						handler.handleMessage(message);
					} else {
						final Message message = new Message();
						message.obj = "fail";
						message.what = requestCode;
						handler.handleMessage(message);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The message carries no request code, so the handler cannot tell which request
				// failed.
				Message message = new Message();
				message.what = BaseConfig.REQUEST_FAIL;
				handler.sendMessage(message);
			}

			// Cancellation and completion send nothing, so a cancelled request produces no message
			// at all.
			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

}
