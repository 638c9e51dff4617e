/*
 * Bridges web-page login calls to native sign-in. execute maps each action name to one of these: a
 * ShareSDK platform authorization or logout, the app's own login screen, a user-info query, or a
 * web page for registration or password change. Replies go through the callbackContext field,
 * which every execute call overwrites, so platform listeners and onActivityResult answer whichever
 * call came last. The "user_info" preferences keep the signed-in name under "userinfo" and are
 * reloaded on each call before the action runs.
 */
package com.eldero.android.product.base.jssdk.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.eldero.android.product.base.jssdk.intent.NoTitleWebview;
import com.eldero.android.product.base.user.activity.JnzwfwLoginActivity;
import com.eldero.android.product.base.user.b.a_2;
import com.eldero.android.product.base.user.b.b;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {
	public CallbackContext callbackContext;
	private SharedPreferences sharedPreferences;
	private a_2 userManager= new a_2();
	@Override
	public boolean execute(String action, JSONArray args,
			final CallbackContext callbackContext) throws JSONException {
		this.callbackContext = callbackContext;
		sharedPreferences= cordova.getActivity().getSharedPreferences("user_info",Context.MODE_PRIVATE);
		if("loginSinaWeibo".equals(action)){
			platfomLogin(SinaWeibo.NAME);
		}else if("loginTencentWeibo".equals(action)){
			platfomLogin(TencentWeibo.NAME);
		}else if("loginQQ".equals(action)){
			platfomLogin(QQ.NAME);
		}else if("logoutSinaWeibo".equals(action)){
			platfomLogout(SinaWeibo.NAME);
		}else if("logoutTencentWeibo".equals(action)){
			platfomLogout(TencentWeibo.NAME);
		}else if("logoutQQ".equals(action)){
			platfomLogout(QQ.NAME);
		}else if("loginApp".equals(action)){
			loginMyApp("","");
		}else if("logout".equals(action)){
			logoutMyApp();
		}else if("getUserInfo".equals(action)){
			islogin();
		}else if("registerUser".equals(action)){
			toRegister();
		}else if("modifyPassword".equals(action)){
			toUpdatePass();
		}
		// Returns true even for unrecognized actions and never reads args, so an unknown action
		// gets neither an error nor a reply.
		return true;
	}

	/**
	 * 平台授权登录
	 * @param platform 新浪 腾讯 ...
	 */
	private void platfomLogin(String platform) {

		final Platform plat = ShareSDK.getPlatform(cordova.getActivity(),
				platform);
		// An already authorized account is dropped and its cookies cleared, so authorize below
		// starts a new sign-in rather than reusing the stored authorization.
		if (plat.isValid()) {
			plat.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
		}
		plat.SSOSetting(false);
		plat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				callbackContext.error("登录失败");
			}

			@Override
			public void onComplete(Platform platform, int i,
					HashMap<String, Object> stringObjectHashMap) {
				try {
					JSONObject jsonObject=new JSONObject();
					// The reply carries userId, userName and userIcon from the platform's local
					// data; only the user name is also saved under "userinfo", with a synchronous
					// commit before success is sent.
					jsonObject.put("userId",platform.getDb().getUserId());
					jsonObject.put("userName",platform.getDb().getUserName());
					sharedPreferences.edit().putString("userinfo",platform.getDb().getUserName()).commit();
					jsonObject.put("userIcon",   platform.getDb().getUserIcon());
					callbackContext.success(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(Platform platform, int i) {

			}
		});
		// The outcome reaches JS only through the listener registered above.
		plat.authorize();
	}

	private void toRegister() {
		Intent intent = new Intent(cordova.getActivity(), NoTitleWebview.class);
		// Opens a fixed page in NoTitleWebview through the "webviewurl" extra; no reply is sent to
		// JS, and toUpdatePass below works the same way.
		intent.putExtra("webviewurl", "https://puser.zjzwfw.gov.cn/sso/usp.do?action=mobileRegisterUser&type=1");
		cordova.getActivity().startActivity(intent);
	}

	private void toUpdatePass() {
		Intent intent = new Intent(cordova.getActivity(),
				NoTitleWebview.class);
		intent.putExtra("webviewurl","https://puser.zjzwfw.gov.cn/sso/usp.do?action=findPwd&type=1");
		cordova.getActivity().startActivity(intent);
	}


	/**
	 * 新浪 腾讯 等退出登录
	 * @param platform
	 */
	private void platfomLogout(String platform) {
		Platform plat = ShareSDK
				.getPlatform(cordova.getActivity(), platform);
		// Acts only when the platform holds a valid authorization; "userinfo" is set to an empty
		// string rather than removed, and no callback is sent.
		if (plat != null && plat.isValid()) {
			plat.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
			sharedPreferences.edit().putString("userinfo","").commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1122 is the request code loginMyApp uses, so that round trip reports the current user
		// whatever resultCode came back; any other code replies success, not error, with a
		// not-logged-in text.
		if(requestCode== 1122){
			islogin();
		}else{
			callbackContext.success("未登录");
		}
	}

	private void loginMyApp(String username,String password) {
		Intent i = new Intent(cordova.getActivity(), JnzwfwLoginActivity.class);
		// Registers this plugin to receive the login screen's result; the username and password
		// arguments are not used.
		cordova.setActivityResultCallback(this);
		cordova.startActivityForResult(this, i,1122);
	}
	
	private void logoutMyApp() {
		// Blanks both name keys in two separate commits and sends no reply.
		sharedPreferences.edit().putString("userinfo","").commit();
		sharedPreferences.edit().putString("userinfo_username","").commit();
	}

	private void islogin() {
		// A null user from userManager.a() yields an object with only realname and cardid, both
		// set to the not-logged-in text; otherwise 21 fields of the user are copied under fixed
		// keys.
		b user = userManager.a();	
		Map m=new HashMap();
		JSONObject userObj = null;
		if(user==null){
			m.put("realname","未登录");
			m.put("cardid","未登录");
			userObj = new JSONObject(m);
		}else{
			m.put("loginname", user.i());
			m.put("realname", user.j());
			m.put("mobile", user.f());
			m.put("address", user.g());
			m.put("phone", user.k());
			m.put("cardid",user.l());
			m.put("result",user.m());
			m.put("token", user.n());
			m.put("type", user.o());
			m.put("sundata", user.p());
			m.put("ticket",user.q());
			m.put("isauth", user.r());
			m.put("sessionid", user.s());
			m.put("newname",user.t());
			m.put("uuid", user.u());
			m.put("email", user.h());
			m.put("loginType", user.v());
			m.put("name", user.a());
			m.put("sex", user.d());
			m.put("regno", user.b());
			m.put("uniscid", user.c());
			userObj = new JSONObject(m);
		}

		callbackContext.success(userObj);
	}
}
