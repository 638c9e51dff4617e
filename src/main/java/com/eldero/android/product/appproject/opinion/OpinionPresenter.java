/*
 * Runs the feedback screen's network calls through JPaaSRequest and passes the results to the
 * view. Refresh and load-more call the same list endpoint with different parameters, and each maps
 * success and failure to its own pair of view methods. Upload reads the result and message fields
 * from the JSON reply and reports success or failure. Every callback checks getView first, because
 * the screen may be gone when the response arrives.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionPresenter extends BasePresenter<OpinionContract.View, ActivityEvent> implements OpinionContract.Presenter {

    private OpinionModel mOpinionModel;

    public OpinionPresenter() {
        mOpinionModel = new OpinionModel();
    }

    @Override
    public void requestRefresh() {
        //请求接口
        JPaaSRequest.post("jmportalnzjk","feedbacklist", mOpinionModel.requestList("",1), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // parserList never returns null, so the view always gets a list, which is empty
                // when parsing failed at the first entry.
                ArrayList<OpinionEntity> opinionEntityList = mOpinionModel.parserList(data);
                if (getView() != null) {
                    getView().showRefresh(opinionEntityList);
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showRefreshError();
                }
            }
        });
    }

    @Override
    public void requestMore(String time) {
        //请求接口
        JPaaSRequest.post("jmportalnzjk","feedbacklist", mOpinionModel.requestList(time,2), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                ArrayList<OpinionEntity> opinionEntityList = mOpinionModel.parserList(data);
                if (getView() != null) {
                    getView().showMore(opinionEntityList);
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

    @Override
    public void uploadFeed(String content, String contact) {
        //请求接口
        JPaaSRequest.post("jmportalnzjk","uploadfeed", mOpinionModel.requestUploadfeed(content, contact), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String message = jsonObject.optString("message", "");
                    // A reply without a result field throws here. The catch only logs, so neither
                    // toast method runs and the view's progress dialog stays shown.
                    String result = jsonObject.getString("result");
                    // Only the exact string "true" counts as success; the message is passed on
                    // either way and may be empty.
                    if ("true".equals(result)) {
                        if (getView() != null) {
                            getView().toastSuccessed(message);
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastFailed(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    // For network or server failures, the request library's error message goes
                    // straight to the view's failure toast.
                    getView().toastFailed(errMsg);
                }
            }
        });
    }
}
