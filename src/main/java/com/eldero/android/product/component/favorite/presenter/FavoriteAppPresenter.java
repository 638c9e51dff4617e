/*
 * Loads the user's favorited light apps for FavoriteAppActivity. The request parameters come from
 * FavoriteModel and are posted through JPaaSRequest. Each object in the response's "resources"
 * array is parsed by the model into a LightAppBean. The whole list goes to showCollectionList, and
 * errors go to toastMessage.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAppPresenter extends BasePresenter<FavoriteAppContract.View, ActivityEvent> implements FavoriteAppContract.Presenter {

    /**
     * Builds the request parameters and parses each returned entry.
     */
    private FavoriteModel favoriteModel = new FavoriteModel();

    @Override
    public void requestCollectionList(String userid) {
        // FavoritePresenter calls this same model method with "2" instead of "1" to load its info
        // list.
        Map<String, String> params = favoriteModel.requestCollectionList(userid, "1");
        JPaaSRequest.post("jmportalnzjk", "inquireCollect", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<LightAppBean> infos = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.optJSONArray("resources");
                    // A missing or non-array "resources" value gives a null array, so an empty
                    // list is delivered through showCollectionList; this presenter never calls
                    // showEmptyView.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        infos.add(favoriteModel.parserApps(jsonArray.optJSONObject(i)));
                    }
                    // The activity may be gone by the time the response arrives, so every callback
                    // checks the view first.
                    if (getView() != null) {
                        getView().showCollectionList(infos);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastMessage(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The grid is left unchanged on failure, so the previously shown apps stay
                // visible.
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }
        });
    }

}
