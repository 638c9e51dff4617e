/*
 * Feeds the mine view from three sources: the stored user through UserModel, the app and message
 * tables through DbUtils, and two JPaaS calls for the head picture upload and the worn medals.
 * Local reads answer inside the call itself; network results arrive through RequestCallBack. Every
 * path that touches the view first checks getView() for null, so a result that arrives after the
 * view is gone is dropped.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.product.MessageDao;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter of the mine page: the signed-in user from UserModel, the head picture upload, the
 * collected apps and counts from the local tables, and the worn medals from the server.
 */
public class MinePresenter extends BasePresenter<MineContract.View, FragmentEvent> implements MineContract.Presenter {

    private final UserModel userModel = new UserModel();

    @Override
    public void queryUserInfo() {
        UserInfoBean userInfo = userModel.getUserInfo();
        // With no stored user setUserInfo is never called, so the view keeps its empty header and
        // none of the follow-up requests start.
        if (userInfo != null && getView() != null) {
            getView().setUserInfo(userInfo);
        }
    }

    /**
     * Uploads the picture through the media upload, then keeps its address as the user's headurl.
     */
    @Override
    public void uploadHeadpic(String account, File imgFile) {
        Map<String, String> params = new HashMap<>();
        params.put("loginname", account);
        JPaaSRequest.upload("jmopennzjk", "mtwjsc", params, "headpic", imgFile, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject answer = new JSONObject(data);
                    // The "data" field is itself parsed as JSON text. If it is missing, "{}" is
                    // parsed, and the url comes out as "" rather than throwing.
                    String url = new JSONObject(answer.optString("data", "{}")).optString("picjsonArray", "");
                    // The stored user is reloaded, given the new headurl and saved, so a later
                    // queryUserInfo shows the new picture too.
                    UserInfoBean userInfo = userModel.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setHeadurl(url);
                        userModel.saveUserInfo(userInfo);
                    }
                    if (getView() != null) {
                        getView().showAvatar(url);
                    }
                } catch (Exception e) {
                    if (getView() != null) {
                        getView().toastMessage("上传失败");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    @Override
    public void requestCollectionList(String account) {
        List<LightAppBean> apps = DbUtils.getInstance().app().loadAll();
        if (getView() != null) {
            getView().showCollectionList(apps);
        }
    }

    /**
     * Collected apps, (gift) points and cached user messages, counted from the local tables.
     */
    @Override
    public void requestCount() {
        // The collection count is the number of rows in the same app table that
        // requestCollectionList loads.
        long collection = DbUtils.getInstance().app().loadAll().size();
        // Only message rows whose Mark equals "u" are counted.
        long messages = DbUtils.getInstance().message().queryBuilder()
                .where(MessageDao.Properties.Mark.eq("u")).count();
        if (getView() != null) {
            // The middle (gift) value is always the fixed "0".
            getView().showCount(String.valueOf(collection), "0", String.valueOf(messages));
        }
    }

    @Override
    public void requestWearingMedal(String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        JPaaSRequest.post("jmportalnzjk", "wearingmedal", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A missing "data" field falls back to "[]", which Gson turns into an empty
                    // list.
                    String list = new JSONObject(data).optString("data", "[]");
                    List<WearingMedalBean> medals = new Gson().fromJson(list, new TypeToken<List<WearingMedalBean>>() {
                    }.getType());
                    if (getView() != null) {
                        // A null result from Gson is replaced by an empty list because
                        // MineUserAdapter loops over whatever it receives.
                        getView().showWearingMedalList(medals != null ? medals : new ArrayList<WearingMedalBean>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * MineFragment passes the user's name and login type, which UserModel.loginout takes as such.
     */
    @Override
    public void loginout(String uname, String type) {
        userModel.loginout(uname, type);
        // The "login_out" event is posted only after UserModel.loginout has returned.
        RxBus.getInstance().post("login_out", null);
    }
}
