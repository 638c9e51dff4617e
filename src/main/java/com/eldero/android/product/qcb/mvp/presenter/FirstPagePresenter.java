/*
 * Loads the day's weather for the first page. FirstPageModel turns the saved location_weather
 * value and BaseConfig.WEATHER_KEY into a parameter map, which is posted to the tq service. The
 * view then receives the minimum temperature, maximum temperature and day text.
 */
package com.eldero.android.product.qcb.mvp.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.qcb.mvp.model.FirstPageModel;
import com.eldero.android.product.qcb.mvp.view.FirstPageView;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPagePresenter extends BasePresenter<FirstPageView, FirstPageModel> {

    private FirstPageModel model = new FirstPageModel();

    public void getWeather() {
        JPaaSRequest.post("tq", "tqjk", model.requestWeather(SPUtils.init().getString("location_weather"), BaseConfig.WEATHER_KEY)
                , new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject tempObj = new JSONObject(result);
                            // optString turns data into text whether the server sent a nested
                            // object or a JSON string, and that text is parsed again. A response
                            // like {"data":{"tempMin":"3","tempMax":"12","textDay":"Sunny"}} shows
                            // "3", "12" and "Sunny".
                            tempObj = new JSONObject(tempObj.optString("data"));
                            // getString throws when any of the three fields is missing, so a
                            // partial answer ends in showWeather(null, null, null), just like a
                            // failed request.
                            getView().showWeather(tempObj.getString("tempMin"), tempObj.getString("tempMax"),
                                    tempObj.getString("textDay"));
                        } catch (JSONException e) {
                            getView().showWeather(null, null, null);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        getView().showWeather(null, null, null);
                    }
                });
    }
}
