/*
 * Drives the comment screen. Each request method builds its parameters from CommentModel,
 * PariseModel or StatisticsModel and posts them through JPaaSRequest. The callback then parses the
 * JSON reply and calls the matching view method. Refresh and load-more share one parsing path that
 * turns infolist items into CommentBean objects through Gson. A successful comment submission goes
 * on to call reportAnalytics. Every view call is guarded by a null check on getView(), so a reply
 * that arrives with no view attached is dropped.
 */
package com.eldero.android.product.component.comment;

import android.util.Log;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommentContract.View, ActivityEvent> implements CommentContract.Presenter{

    /**
     * The models are created once in the constructor and only build parameter maps; the presenter
     * keeps no other request state.
     */
    private CommentModel mCommentModel;
    private PariseModel mPariseModel;
    private StatisticsModel statisticsModel;
    private UserModel userModel;

    public CommentPresenter(){
        mCommentModel = new CommentModel();
        mPariseModel = new PariseModel();
        statisticsModel = new StatisticsModel();
        userModel = new UserModel();
    }

    @Override
    public void requestRefreshList(String titleId, String resourceId, String commentType) {
        // Refresh passes an empty commentId with type "0", while requestMoreList passes the
        // caller's commentId with type "1"; both post to the same listComment method.
        Map<String,String> params = mCommentModel.requestCommentList(titleId,resourceId,"",commentType,"0");
        JPaaSRequest.post("jmportalnzjk","listComment",params,new RequestCallBack<String>(){
            @Override
            public void onSuccess(String data) {
                try {
                    Gson gson = new Gson();
                    ArrayList<CommentBean> refreshList = new ArrayList<>();
                    JSONObject dataObject = new JSONObject(data);
                    // A missing infolist gives null, which the loop condition treats as an empty
                    // list, so the call ends in showRefreshNoData.
                    JSONArray dataArr = dataObject.optJSONArray("infolist");
                    for(int i =0;dataArr != null && i < dataArr.length();i++){
                        JSONObject infoObject = dataArr.optJSONObject(i);
                        // Each item is serialized again and fed to Gson. A non-object entry makes
                        // optJSONObject return null and toString throw, and the catch below turns
                        // that into the no-data state.
                        CommentBean infoBean = gson.fromJson(infoObject.toString(),CommentBean.class);
                        refreshList.add(infoBean);
                    }
                    if(refreshList.size() > 0){
                        if(getView() != null){
                            getView().showRefreshList(refreshList);
                        }
                    }else{
                        if(getView() != null){
                            getView().showRefreshNoData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getView() != null){
                        getView().showRefreshNoData();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed refresh both shows the no-data state and toasts the server message,
                // whereas a failed load-more only signals no more data.
                if(getView() != null){
                    getView().showRefreshNoData();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    @Override
    public void requestMoreList(String titleId, String resourceId,String commentId,String commentType) {
        Map<String,String> params = mCommentModel.requestCommentList(titleId,resourceId,commentId,commentType,"1");
        JPaaSRequest.post("jmportalnzjk","listComment",params,new RequestCallBack<String>(){
            @Override
            public void onSuccess(String data) {
                try {
                    Gson gson = new Gson();
                    ArrayList<CommentBean> mList = new ArrayList<>();
                    JSONObject dataObject = new JSONObject(data);
                    JSONArray dataArr = dataObject.optJSONArray("infolist");
                    for(int i =0;dataArr != null && i < dataArr.length();i++){
                        JSONObject infoObject = dataArr.optJSONObject(i);
                        CommentBean infoBean = gson.fromJson(infoObject.toString(),CommentBean.class);
                        mList.add(infoBean);
                    }
                    // An empty page, a parse failure and a network failure all end in
                    // showMoreNoData.
                    if(mList.size()>0){
                        if(getView() != null){
                            getView().showMoreList(mList);
                        }
                    }else{
                        if(getView() != null){
                            getView().showMoreNoData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getView() != null){
                        getView().showMoreNoData();
                    }
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                if(getView() != null){
                    getView().showMoreNoData();
                }
            }
        });
    }

    @Override
    public void requestParise(String titleId, String resourceId, int type,final int position) {
        Map<String,String> params = mPariseModel.requestParise(titleId,resourceId,String.valueOf(type));
        JPaaSRequest.post("jmportalnzjk","goodAdd",params,new RequestCallBack<String>(){
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject dataObject = new JSONObject(data);
                    String result = dataObject.optString("result","");
                    String message = dataObject.optString("message","");
                    // Only the exact strings true and false are acted on. Any other or missing
                    // result, and any JSONException, leave the view unchanged.
                    if("true".equals(result)){
                        if(getView() != null){
                            getView().refreshParise(position);
                        }
                    }else if("false".equals(result)){
                        if(getView() != null){
                            getView().toastMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                if(getView() != null){
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    @Override
    public void submitCommnet(String titleId, String resourceId, String content, String address,String commentType) {
        // Without stored user info, the comment is still sent, with an empty lgname.
        UserInfoBean userInfoBean = userModel.getUserInfo();
        String lgname = "";
        if(userInfoBean != null){
            lgname = userInfoBean.getLoginname();
        }
        Map<String,String> params = mCommentModel.requestComment(titleId,resourceId,content,address,lgname,commentType);
        JPaaSRequest.post("jmportalnzjk","addComment",params,new RequestCallBack<String>(){
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject dataObject = new JSONObject(data);
                    String result = dataObject.optString("result","");
                    // On success, autoaudit picks the outcome. If it is true, refreshComment gets
                    // the plain success text and true; if false, it gets the pending-review text
                    // and false. Any other value skips the view but still reports analytics.
                    if("true".equals(result)){
                        String autoAudit = dataObject.optString("autoaudit","");
                        if("true".equals(autoAudit)){
                            if(getView() != null){
                                getView().refreshComment("评论成功",true);
                            }
                        }else if("false".equals(autoAudit)){
                            if(getView() != null){
                                getView().refreshComment("评论成功，待审核",false);
                            }
                        }
                        // The argument order swaps because reportAnalytics takes resourceId first
                        // and titleId as infoId; parentId is left empty and the behavior is
                        // commented.
                        reportAnalytics(resourceId,titleId,"","commented");
                    }else{
                        String message = dataObject.optString("message","");
                        if(getView() != null){
                            getView().toastMessage(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if(getView() != null){
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    @Override
    public void reportAnalytics(String resourceId, String infoId,String parentId,String behavior) {
        UserInfoBean userInfoBean = userModel.getUserInfo();
        // userInfoBean is passed as it is, even when null, along with the fixed 0L, "1" and
        // "JMPORTAL" arguments.
        Map<String, String> params = statisticsModel.reportAnalytics(userInfoBean,0L,
                resourceId,"1",behavior,infoId,parentId,"JMPORTAL");
        // The analytics call goes to a different service, and its reply is only logged under the
        // tag HC; nothing reaches the view.
        JPaaSRequest.post("jdaasnzjk","jdaaszdycollect",params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i("HC","自定义数据埋点:"+data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i("HC","自定义数据埋点:"+errMsg);
            }
        });
    }

}
