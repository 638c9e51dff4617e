/*
 * Fetches the policy HTML with one POST and routes the answer to the view. A body reaches
 * showPrivacyPolicy only if its success flag is true and it holds a data object. A false flag,
 * missing data, unparsable JSON or a failed request all end in showEmptyView.
 */
package com.eldero.android.product.component.privacypolicy;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyPresenter extends BasePresenter<PrivacyPolicyContract.View, ActivityEvent> implements PrivacyPolicyContract.Presenter{
    @Override
    public void requestPrivacyPolicy() {
        // Posts with an empty parameter map, and the result arrives later. Each callback therefore
        // checks getView() first, because the view may already be gone.
        JPaaSRequest.post("jmportalnzjk", "findSecretParameter", new HashMap<>(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean defaults to false, so a body without the flag counts as failure.
                    // Example: {"success":true,"data":{"secretConfig":"<p>x</p>"}} shows <p>x</p>,
                    // while {"success":true} shows the empty view.
                    if (jsonObject.optBoolean("success", false)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            if (getView() != null) {
                                // optString yields an empty string when secretConfig is absent, so
                                // the view then loads an empty page instead of showing the empty
                                // view.
                                getView().showPrivacyPolicy(data.optString("secretConfig"));
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });
    }
}
