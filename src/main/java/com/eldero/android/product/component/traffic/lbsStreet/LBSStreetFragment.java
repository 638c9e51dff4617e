/*
 * Hosts the street-view panorama. The factory stores a latitude and longitude in the fragment
 * arguments. initView reads them back, shifts them through map_tx2bd, and centers the panorama on
 * the result with floor switching off. The coordinates are fields that map_tx2bd rewrites in
 * place, so every extra call shifts the already shifted values again.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.databinding.LbsStreetMainBinding;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class LBSStreetFragment extends BaseFragment<BasePresenter<IView, FragmentEvent>, LbsStreetMainBinding> {
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    double latitude;
    double longitude;

    public static LBSStreetFragment newInstance(double latitude, double longitude) {
        Bundle args = new Bundle();
        args.putDouble(LATITUDE, latitude);
        args.putDouble(LONGITUDE, longitude);
        LBSStreetFragment fragment = new LBSStreetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected LbsStreetMainBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return LbsStreetMainBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        Bundle argument = getArguments();
        if (argument != null) {
            // Without arguments both fields keep their default 0 and are still converted below.
            latitude = argument.getDouble(LATITUDE,0);
            longitude = argument.getDouble(LONGITUDE,0);
        }
        // Must run before setPosition, which reads the converted fields.
        map_tx2bd();
        StreetViewPanorama panorama = binding.streetView.getStreetViewPanorama();
        // 是否使能楼层切换
        panorama.setIndoorGuidanceEnabled(false);
        // 设置最初获得焦点的位置
        panorama.setPosition(latitude, longitude);
    }

    /**
     * 经纬度坐标偏移转换
     */
    public void map_tx2bd() {
        // The conversion subtracts fixed offsets and turns the result into polar form. It then
        // adjusts the radius by a sine of the latitude term and the angle by a cosine of the
        // longitude term, each scaled by pi times 3000 over 180, and converts back. Example:
        // longitude 0.0065 and latitude 0.006 give x=0, y=0, z=0 and theta=-0.000003, so both
        // outputs are 0.
        double latX2 = longitude - 0.0065;
        double latY2 = latitude - 0.006;
        double z = Math.sqrt(latX2 * latX2 + latY2 * latY2) - 0.00002 * Math.sin(latY2 * 3.14159265358979324 * 3000.0 / 180.0);
        double theta = Math.atan2(latY2, latX2) - 0.000003 * Math.cos(latX2 * 3.14159265358979324 * 3000.0 / 180.0);
        longitude = z * Math.cos(theta);
        latitude = z * Math.sin(theta);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    protected void initData() {

    }
}
