/*
 * Drives the splash screen: it fetches splash settings from the server, keeps one cached splash
 * picture in step with the server's flag, and reports each outcome to the view when one is
 * attached. The model supplies paths and request parameters, and the splash_flag stored in SPUtils
 * is the shared state linking the request, the deletion of the old file and the name of the new
 * download. It also checks a remote switch for data collection, sends a first collection record,
 * and saves the cached picture to the gallery.
 */
package com.eldero.android.product.component.splash;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SplashPresenter extends BasePresenter<SplashContract.View, ActivityEvent> implements SplashContract.Preserent {

    /**
     * Its localpic directory is reused here to build and delete picture paths.
     */
    private SplashModel mSplashModel;
    private StatisticsModel statisticsModel;
    private UserModel userModel;

    public SplashPresenter() {
        mSplashModel = new SplashModel();
        statisticsModel = new StatisticsModel();
        userModel = new UserModel();
    }

    @Override
    public void getLocalPic() {
        if (getView() != null) {
            getView().showLocalPic(mSplashModel.getLocalPic());
        }
    }

    @Override
    public void requestSplash() {
        Map<String, String> params = mSplashModel.requestSplash();
        // The flag sent is kept so the response can be compared with what was stored before this
        // request.
        String flag = params.get("flag");
        JPaaSRequest.post("jmportalnzjk", "splash", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                SplashEntity splashInfo = null;
                try{
                    Gson gson = new Gson();
                    splashInfo = gson.fromJson(data, SplashEntity.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                // A body that is not valid JSON leaves splashInfo null, and the method then
                // returns without telling the view anything.
                if (splashInfo == null) return;
                if (splashInfo.getLogintype() != null) {
                    SPUtils.init().put("login_type", splashInfo.getLogintype());
                }
                // Grayscale turns on only for "1"; any other non-null value turns it off, and null
                // leaves it as it was.
                if (splashInfo.getOpengjr() != null) {
                    ElderoUtils.setGrayscale("1".equals(splashInfo.getOpengjr()));
                }

                if (splashInfo.getFlag() != null && !splashInfo.getFlag().equals(flag)) {
                    //flag不一样，重新下载并展示图片
                    //存储当前最新的图片标识
                    SPUtils.init().put("splash_flag", splashInfo.getFlag());
                    // Deletes the file named after the old flag; the new flag was stored just
                    // before, so downloadSplashImg names its file after the new one.
                    FileUtils.deleteFile(mSplashModel.localpic + "splash" + flag);
                    if (splashInfo.getPics() != null && splashInfo.getPics().size() > 0) {
                        downloadSplashImg(splashInfo.getPics().get(0).getPic());
                    } else {
                        // With no pictures in the response the view gets null, unlike the empty
                        // string used on request failure.
                        if (getView() != null) {
                            getView().showLocalPic(null);
                        }
                    }
                } else {
                    //flag未变化，优先展示本地图片
                    String localPic = mSplashModel.getLocalPic();
                    //判断图片是否已经存在了
                    if (localPic == null || "".equals(localPic)) {
                        // A missing cached file is downloaded again; with no pictures listed, this
                        // branch shows nothing.
                        if (splashInfo.getPics() != null && splashInfo.getPics().size() > 0) {
                            downloadSplashImg(splashInfo.getPics().get(0).getPic());
                        }
                    } else {
                        //展示
                        getLocalPic();
                    }
                }

                // showSplash runs after the picture handling and only when the response lists a
                // picture, even while a download is still running.
                if (splashInfo.getPics() != null && splashInfo.getPics().size() > 0 && getView() != null) {
                    getView().showSplash(splashInfo);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the view gets the error text, an empty picture path and a null
                // entity, so it can go on without splash data.
                if (getView() != null) {
                    getView().toastMessage(errMsg);
                    getView().showLocalPic("");
                    getView().showSplash(null);
                }
            }
        });

    }

    @Override
    public void downloadPic() {
        boolean result = mSplashModel.copySplashImg();
        if (result) {
            if (getView() != null) {
                getView().downloadSuccess();
            }
        } else {
            if (getView() != null) {
                getView().downloadFailed();
            }
        }

    }

    /**
     * Forwards to the caller's callback: onSuccess with the raw body only when result is true and
     * message.isdata equals 1, otherwise onFail with code -1; a network failure passes its own
     * code and text through.
     */
    @Override
    public void statsOnoff(RequestCallBack<String> callBack) {
        JPaaSRequest.post("publicnzjk", "qdglcxxq", statisticsModel.statsOnOff(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                int isdata = 0;
                try {
                    JSONObject result = new JSONObject(data);
                    if (result.optBoolean("result", false)) {
                        JSONObject value = result.optJSONObject("message");
                        if (value != null) {
                            // getInt throws when isdata is missing or not a number; the catch
                            // below leaves isdata at 0, which counts as switched off.
                            if (1 == value.getInt("isdata")) {
                                isdata = 1;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isdata == 1 && callBack != null) {
                    callBack.onSuccess(data);
                } else if (callBack != null) {
                    callBack.onFail(-1, "数据埋点开关未打开");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void firstStats(String province, String city) {
        UserInfoBean user = userModel.getUserInfo();
        // The record is sent with burypointtype "1" and its outcome is only logged.
        JPaaSRequest.post("jdaasnzjk", "jdaascollect", statisticsModel.firstStats(user, province, city, "1"),

                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        Log.i("HC", "数据埋点:" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.i("HC", "数据埋点:" + errMsg);
                    }
                });

    }

    /**
     * Downloads into localpic under the name "splash" + the currently stored flag, and the request
     * is bound to the activity lifecycle up to DESTROY.
     */
    private void downloadSplashImg(String path) {
        String flag = SPUtils.init().getString("splash_flag", "");
        HttpUtils.downLoad(path)  //下载地址
                .setDirName(mSplashModel.localpic)  //下载路径
                .setFileName("splash" + flag) //文件名字
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<File>() {

                    @Override
                    public void onSuccess(File data) {
                        if (getView() != null) {
                            getView().showLocalPic(data.getPath());
                        }
                    }

                    // On failure the view gets whatever cached file matches the stored flag, or an
                    // empty string if none exists.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (getView() != null) {
                            getView().showLocalPic(mSplashModel.getLocalPic());
                        }
                    }
                });
    }
}
