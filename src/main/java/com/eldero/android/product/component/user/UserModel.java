/*
 * Reads and replaces the locally stored user through the DbUtils user DAO, builds the login,
 * registration, password-update and verification-code requests that callers execute, and sends
 * activation reports without waiting for a result. Every request built here carries the same fixed
 * form fields plus a time-based uniquecode and a tokenuuid hashed from that same time and the
 * device UUID. saveUserInfo keeps the table to a single row, which getUserInfo relies on when it
 * calls unique(). The login_type preference chooses which stored type values count as the current
 * user.
 */
package com.eldero.android.product.component.user;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.appproject.QCBApplication;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import java.util.Date;

import org.json.JSONObject;

public class UserModel {

    /**
     * 获取用户信息
     */
    public UserInfoBean getUserInfo() {
        // login_type defaults to "2" when unset; "1" maps to stored type "1", "2" to type "0" (the
        // type parseUserInfo always writes), "3" to types 2 to 5, "4" to types 1 to 5, and any
        // other value returns null.
        String logintype = SPUtils.init().getString("login_type", "2");
        if ("1".equals(logintype)) {
            return DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("1")).build().unique();
        } else if ("2".equals(logintype)) {
            return DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("0")).build().unique();
        } else if ("3".equals(logintype)) {
            return DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.in("2", "3", "4", "5")).build().unique();
        }else if ("4".equals(logintype)) {
            return DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.in("1", "2", "3", "4", "5")).build().unique();
        }
        return null;
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfoBean userInfoBean) {
        // Every stored user is deleted before the insert, so at most one row exists afterwards and
        // a login of one type replaces a user of any other type.
        DbUtils.getInstance().user().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        DbUtils.getInstance().user().insertOrReplace(userInfoBean);
    }

    /**
     * 清除用户数据
     */
    public void loginout(String uname, String type) {
        // Reports state "1" for this name, where the login paths in UserPresenter report "0".
        ElderoUtils.LoginOut();
        requestActivate(uname,"1");
        // Only rows whose type equals the given type are removed; a stored user of another type
        // stays.
        DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
        Platform platform = null;
        // Only type "5" looks up the WeChat platform; for other types platform stays null and no
        // authorization cookie is cleared.
        if ("5".equals(type)) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        if (platform != null && platform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
    }

    /**
     * Returns the request unexecuted so the caller can attach its callback; the password goes out
     * only as its MD5 digest string.
     */
    public PostRequest requestLogin(String loginid, String pass, String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // uniquecode and tokenuuid come from one Date, so the token is built from exactly the
        // value sent: at time 1000 uniquecode is "1000" and tokenuuid is the MD5 of "1000", the
        // fixed literal and the UUID concatenated.
        return HttpUtils.post("interfaces/login.do")
                .upForms("siteid", "672edbc2d3b54bd68699deaa1088e33a")
                .upForms("version", "2.8.7")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "318qwe" + uuid))
                .upForms("loginid", loginid)
                .upForms("password", EncryptUtils.encryptMD5ToString(pass))
                .upForms("type", type);
    }

    /**
     * isRegister picks regist.do or updatepass.do with identical fields; password and code are not
     * added here, since UserPresenter appends them for non-social requests before executing.
     */
    public PostRequest requestRegister(UserInfoBean userInfoBean, boolean isRegister) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        PostRequest postRequest;
        if (isRegister) {
            postRequest = HttpUtils.post("interfaces/regist.do");
        } else {
            postRequest = HttpUtils.post("interfaces/updatepass.do");
        }
        return postRequest.upForms("siteid", "672edbc2d3b54bd68699deaa1088e33a")
                .upForms("version", "2.8.7")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "318qwe" + uuid))
                .upForms("loginid", userInfoBean.getLoginname())
                .upForms("type", userInfoBean.getType())
                .upForms("name", userInfoBean.getName())
                .upForms("headurl", userInfoBean.getHeadurl())
                .upForms("phone", userInfoBean.getMobile())
                .upForms("email", userInfoBean.getEmail());
    }

    public GetRequest requestPhoneCode(String phonenum) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/sendcode.do")
                .addParam("siteid", "672edbc2d3b54bd68699deaa1088e33a")
                .addParam("version", "2.8.7")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "318qwe" + uuid))
                .addParam("phone", phonenum);
    }

    /**
     * Same endpoint as requestPhoneCode, but the address goes in the loginid parameter instead of
     * phone.
     */
    public GetRequest requestMailCode(String mailnum) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/sendcode.do")
                .addParam("siteid", "672edbc2d3b54bd68699deaa1088e33a")
                .addParam("version", "2.8.7")
                .addParam("clienttype", "3")
                .addParam("uuid", BaseConfig.getUUID())
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "318qwe" + uuid))
                .addParam("loginid", mailnum);
    }

    /**
     * Executes at once with empty callbacks, so callers get no result either way; userid is
     * whatever QCBApplication.TOKEN holds at call time.
     */
    public void requestActivate(String uname, String state) {
        String uuid = BaseConfig.getUUID();
        HttpUtils.post("https://app.city.example/jmas-jimp-server/interfaces/user/user_activate.do")
                .upForms("client_type", "1")
                .upForms("uname", uname)
                .upForms("state", state)
                .upForms("uuid", uuid)
                .upForms("userid", QCBApplication.TOKEN)
                .execute(new RequestCallBack<String>(){
                    @Override
                    public void onSuccess(String t) {
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                    }
                });
    }


    /**
     * 请求用户信息
     */
    public void requestUserInfo(String token, String usertype, RequestCallBack<String> callBack) throws Exception {
        // JSONObject.put declares a checked JSONException, which is why this method throws
        // Exception.
        JSONObject postData = new JSONObject();
        postData.put("token", token);
        String methodname;
        // usertype "1" calls findOutsideUserByToken; any other value, null included, calls
        // findCorUserByToken.
        if ("1".equals(usertype)) {
            methodname = "findOutsideUserByToken";
        } else {
            methodname = "findCorUserByToken";
        }
        // Results are only forwarded, and a null callBack simply drops them.
        ElderoUtils.postJisInterfaces(methodname, postData.toString(), false).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                if (callBack != null) {
                    callBack.onSuccess(t);
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onFail(errCode, errorMsg);
                }
            }
        });
    }

    /**
     * 解析用户信息
     */
    public UserInfoBean parseUserInfo(JSONObject result, String usertype, String token) {
        // optString returns an empty string for absent keys, so missing fields become "" rather
        // than null.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setLoginname(result.optString("loginname"));
        userInfoBean.setName(result.optString("name"));
        userInfoBean.setRealname(result.optString("name"));
        userInfoBean.setMobile(result.optString("mobile"));
        userInfoBean.setEmail(result.optString("email"));
        userInfoBean.setUuid(result.optString("uuid"));
        userInfoBean.setUsertype(usertype);
        // Type is always "0" here, the value getUserInfo matches when login_type is "2".
        userInfoBean.setType("0");
        // Uses the response token when present, else the token passed in.
        userInfoBean.setToken(result.optString("token",token));
        // usertype "1" copies the certificate fields and takes cardid from papersnumber, "2"
        // copies the corporate fields, and any other usertype leaves both groups unset.
        if ("1".equals(usertype)) {
            userInfoBean.setIsauthuser(result.optString("isauthuser"));
            userInfoBean.setAuthlevel(result.optString("newauthlevel"));
            userInfoBean.setPapersnumber(result.optString("papersnumber"));
            userInfoBean.setCardid(result.optString("papersnumber"));
            userInfoBean.setPaperstype(result.optString("paperstype"));
        } else if ("2".equals(usertype)) {
            userInfoBean.setCortype(result.optString("cortype"));
            userInfoBean.setCorrole(result.optString("corrole"));
            userInfoBean.setCornumber(result.optString("cornumber"));
            userInfoBean.setCorname(result.optString("corname"));
            userInfoBean.setCorusercardid(result.optString("corusercardid"));
            userInfoBean.setCardid(result.optString("corusercardid"));
            userInfoBean.setCorusername(result.optString("corusername"));
            userInfoBean.setCorusermobile(result.optString("corusermobile"));
            // This last assignment decides cardid: the response cardid when present, else
            // corusercardid, so {corusercardid:"A"} with no cardid gives "A".
            userInfoBean.setCardid(result.optString("cardid", result.optString("corusercardid")));
        }
        return userInfoBean;
    }
}
