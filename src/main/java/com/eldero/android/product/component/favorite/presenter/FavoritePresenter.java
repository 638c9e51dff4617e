/*
 * Runs the two favorites requests behind FavoriteContract. requestInfoList posts parameters built
 * by FavoriteModel, parses the "resources" array with org.json into InfoBeans, and chooses between
 * showList and showEmptyView. requestMatterList posts only the user id to a different service,
 * maps the body with Gson into MatterCollectBean, and chooses between showMatter and
 * showEmptyMatterView. A failed request takes the empty branch first and then a toast.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.qcb.bean.MatterCollectBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePresenter extends BasePresenter<FavoriteContract.View, ActivityEvent> implements FavoriteContract.Presenter {

    private FavoriteModel mFavoriteModel = new FavoriteModel();

    @Override
    public void requestInfoList(String userId) {
        // Same model call as FavoriteAppPresenter except for the "2" argument.
        Map<String, String> params = mFavoriteModel.requestCollectionList(userId, "2");
        JPaaSRequest.post("jmportalnzjk","inquireCollect",params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<InfoBean> infos = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray infolist = jsonObject.optJSONArray("resources");
                    // A missing "resources" array skips the loop and falls into the empty branch
                    // below.
                    for (int i = 0; infolist != null && i < infolist.length(); i++) {
                        infos.add(mFavoriteModel.parserInfos(infolist.optJSONObject(i)));
                    }
                    // An empty result goes to showEmptyView rather than showList, so the activity
                    // can attach its empty view. For example, a response holding zero entries
                    // shows the empty view instead of a blank list.
                    if(infos.size() > 0){
                        if(getView() != null) {
                            getView().showList(infos);
                        }
                    }else{
                        if(getView() != null){
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    if(getView() != null){
                        getView().showEmptyView();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Two separate null checks, because the view is fetched again for each callback.
                if (getView() != null) {
                    getView().showEmptyView();
                }
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }
        });
    }

    @Override
    public void requestMatterList(String userId) {
        // Unlike requestInfoList, the parameters are built inline and hold only the user id.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        JPaaSRequest.post("wdsc", "qcbscck", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                MatterCollectBean collectBean;
                try {
                    // Gson's JsonSyntaxException is a subclass of JsonParseException and is caught
                    // here, so a malformed body becomes null and leads to the empty view.
                    collectBean = new Gson().fromJson(result, MatterCollectBean.class);
                } catch (JsonParseException e) {
                    collectBean = null;
                }
                // showMatter is called only with a non-null bean whose data list is non-null and
                // holds at least one element; every other outcome shows the empty view.
                if (collectBean != null && collectBean.getData() != null && collectBean.getData().size() > 0) {
                    if (getView() != null) {
                        getView().showMatter(collectBean.getData());
                    }
                } else {
                    if (getView() != null) {
                        getView().showEmptyMatterView();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // As in requestInfoList, the empty state is set first and the error message is
                // toasted after it.
                if (getView() != null) {
                    getView().showEmptyMatterView();
                }
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }
        });
    }
}
