/*
 * Loads an article and manages the actions around it: fetching and rendering its content, awarding
 * reading credit, checking, adding and removing a favorite, fetching the comment count and sending
 * analytics events. Each method builds its request parameters through one of the model objects,
 * posts it with JPaaSRequest and handles the reply in an asynchronous callback. The callbacks
 * check getView() for null because the view may have been detached before the reply arrives. The
 * startTime field is shared state: it is set when the presenter is created and later serves as the
 * start of the reading time for credit and for the "leaved" analytics duration.
 */
package com.eldero.android.product.component.article;

import android.util.Log;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlePresenter extends BasePresenter<ArticleContract.View, FragmentEvent> implements ArticleContract.Presenter {

    /**
     * Builds the article and credit request parameters and turns the raw article content into the
     * HTML handed to the view.
     */
    private ArticleModel mArticleModel = new ArticleModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    private PariseModel mPariseModel = new PariseModel();

    private StatisticsModel statisticsModel = new StatisticsModel();
    private UserModel userModel = new UserModel();
    /**
     * Captured once at construction, so reading-time values are measured from presenter creation
     * rather than from when the article finished loading.
     */
    private long startTime = System.currentTimeMillis();

    @Override
    public void requestArticle(InfoBean entity) {
        // Parses the reply into an ArticleEntity; null or empty content means there is nothing to
        // render, so the empty view and the server's message are shown instead.
        JPaaSRequest.post("jmportalnzjk", "infocontent", mArticleModel.requestArticle(entity), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                ArticleEntity entity = new ArticleParser().parserContent(data);
                String content = entity.getContent();
                if (content == null || "".equals(content)) {
                    if (getView() != null) {
                        getView().showEmptyView();
                        getView().toastMessage(entity.getMessage());
                    }
                } else {
                    // Only non-empty content reaches the model, which wraps it together with the
                    // entity into the HTML passed to showArticle.
                    String content_h5 = mArticleModel.getContent(content, entity);
                    if (getView() != null) {
                        getView().showArticle(entity, content_h5);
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
    public void requestAddScore(final InfoBean entity) {
        UserInfoBean userEntity = userModel.getUserInfo();
        if (userEntity != null && !StringUtils.isEmpty(userEntity.getLoginname())) {
            long endTime = System.currentTimeMillis();
            JPaaSRequest.post("operationnzjk", "creditstextexchange",
                    mArticleModel.requestAddScore(userEntity.getLoginname(), userEntity.getMobile(), userEntity.getName(), entity.getInfoId(), startTime, endTime),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject json = new JSONObject(data);
                                boolean success = json.optBoolean("success", false);
                                if (success) {
                                    // A toast appears only when success is true; getString throws
                                    // if "message" is missing, and that exception lands in the
                                    // catch below, so no toast is shown.
                                    ToastUtils.showShort(json.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ToastUtils.showShort(errMsg);
                        }
                    });
        }
    }

    @Override
    public void queryIsCollection(final String infoid) {
        UserInfoBean userEntity = userModel.getUserInfo();
        if (userEntity != null && !StringUtils.isEmpty(userEntity.getUuid())) {
            JPaaSRequest.post("jmportalnzjk", "isCollected",
                    mFavoriteModel.requestIsCollect(userEntity.getUuid(), infoid, "2"),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                // A missing "result" defaults to "false", so any reply other than
                                // the exact string "true" shows the button as not collected.
                                String result = object.optString("result", "false");
                                if ("true".equals(result)) {
                                    if (getView() != null) {
                                        getView().showCollectBtn(true);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().showCollectBtn(false);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A network failure leaves the button unchanged.
                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        }
    }

    @Override
    public void collectInfo(final InfoBean infoEntity) {
        UserInfoBean userEntity = userModel.getUserInfo();
        if (userEntity != null && !StringUtils.isEmpty(userEntity.getUuid())) {
            JPaaSRequest.post("jmportalnzjk", "collect",
                    mFavoriteModel.requestCollect(userEntity.getUuid(), userEntity.getLoginname(), userEntity.getLoginname(), userEntity.getMobile(), infoEntity.getInfoId(), infoEntity.getInfotitle(), "2"),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                String result = object.optString("result", "false");
                                String message = object.optString("message", "");
                                if ("true".equals(result)) {
                                    ToastUtils.showShort("收藏成功");
                                    if (getView() != null) {
                                        getView().showCollectBtn(true);
                                    }
                                    // A successful collect also sends a "collected" analytics
                                    // event; the duration is 0 because only "leaved" measures
                                    // time.
                                    reportAnalytics(infoEntity.getResourceId(), infoEntity.getInfoId(), "collected");
                                } else {
                                    // Every failure path, including an unparsable reply and a
                                    // network error, resets the button to not collected, so the UI
                                    // matches the last state the server confirmed.
                                    if (getView() != null) {
                                        getView().showCollectBtn(false);
                                    }
                                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showCollectBtn(false);
                                }
                                ToastUtils.showShort("收藏失败");
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            if (getView() != null) {
                                getView().showCollectBtn(false);
                            }
                            ToastUtils.showShort(errMsg);
                        }
                    });
        } else {
            if (getView() != null) {
                getView().intentLogin();
            }
        }
    }

    @Override
    public void cancelCollection(String infoid) {
        UserInfoBean userEntity = userModel.getUserInfo();
        if (userEntity != null && !StringUtils.isEmpty(userEntity.getUuid())) {
            JPaaSRequest.post("jmportalnzjk", "cancelCollect",
                    mFavoriteModel.requestCancelCollect(userEntity.getUuid(), infoid, "2"),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                String result = object.optString("result", "false");
                                String message = object.optString("message", "");
                                if ("true".equals(result)) {
                                    ToastUtils.showShort(R.string.favorite_cancle);
                                    // Broadcasts a "cancel_collect" event with no payload to any
                                    // RxBus subscribers, so other screens can react to the
                                    // removal.
                                    RxBus.getInstance().post("cancel_collect", null);
                                    if (getView() != null) {
                                        getView().showCollectBtn(false);
                                    }
                                } else {
                                    // On failure the button goes back to collected, because the
                                    // item is still in the favorites.
                                    if (getView() != null) {
                                        getView().showCollectBtn(true);
                                    }
                                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showCollectBtn(true);
                                }
                                ToastUtils.showShort("取消收藏失败");
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            if (getView() != null) {
                                getView().showCollectBtn(true);
                            }
                            ToastUtils.showShort(errMsg);
                        }
                    });
        }
    }

    @Override
    public void requestNum(String resourceid, String titleid, int type) {
        JPaaSRequest.post("jmportalnzjk", "infocount",
                mPariseModel.requestNums(titleid, resourceid, String.valueOf(type)),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        PariseNumBean entity = gson.fromJson(data, PariseNumBean.class);
                        String commentNum = entity.getCommentnum();
                        // A missing comment count or "0" leaves the view untouched, so only a
                        // positive count such as "12" is displayed.
                        if (StringUtils.isEmpty(commentNum) || "0".equals(commentNum)) {

                        } else {
                            if (getView() != null) {
                                getView().showCommentNum(commentNum);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    @Override
    public void reportAnalytics(String resourceid, String titleid, String action) {
        UserInfoBean userEntity = userModel.getUserInfo();
        long duration = 0;
        // Only the "leaved" action carries a duration, computed from startTime; a presenter
        // created 45000 ms earlier reports 45000. Every other action reports 0.
        if ("leaved".equals(action)) {
            duration = System.currentTimeMillis() - startTime;
        }
        JPaaSRequest.post("jdaasnzjk","jdaaszdycollect",
                statisticsModel.reportAnalytics(userEntity,duration,resourceid,"1",action,titleid,"","JMPORTAL"),
                new RequestCallBack<String>() {
                    // Both outcomes are only logged at info level under the tag "HC"; an analytics
                    // failure does not affect the UI.
                    @Override
                    public void onSuccess(String data) {
                        Log.i("HC","自定义数据埋点:" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.i("HC","自定义数据埋点:" + errMsg);
                    }
                });
    }
}
