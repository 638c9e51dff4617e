package com.eldero.android.product.qcb.mvp.view;

import com.eldero.android.complat.base.IView;

public interface FirstPageView extends IView {

    /** All three values are null when the weather request fails. */
    void showWeather(String minTemperature, String maxTemperature, String weatherText);
}
