/*
 * Shows one weather warning passed in by intent. intent() packs the bean under BEAN, and initData
 * reads it back to fill the source, issue time and content views. When the extra is absent,
 * initData swaps in the no-data view instead. The presenter and view callbacks are left empty.
 */
package com.eldero.android.product.qcb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.databinding.ActivityWeatherWarningContentBinding;
import com.eldero.android.product.qcb.bean.WeatherWarningBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class WeatherWarningContentActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityWeatherWarningContentBinding> {

    /**
     * Extra key shared by intent() and initData; the bean arrives only if both sides use it.
     */
    public static final String BEAN = "bean";
    private WeatherWarningBean weatherWarningBean;

    /**
     * The bean travels as a Parcelable extra, so it must stay readable by getParcelableExtra on
     * the receiving side.
     */
    public static void intent(Context context, WeatherWarningBean bean) {
        Intent intent = new Intent(context, WeatherWarningContentActivity.class);
        intent.putExtra(BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected ActivityWeatherWarningContentBinding getBinding(LayoutInflater inflater) {
        return ActivityWeatherWarningContentBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        if (getIntent().getParcelableExtra(BEAN) != null) {
            weatherWarningBean = getIntent().getParcelableExtra(BEAN);
            if(weatherWarningBean != null) {
                // A blank station name leaves the source line empty instead of showing a bare
                // label.
                binding.tvSource.setText(StringUtils.isTrimEmpty(weatherWarningBean.getsTATIONNAME()) ? "" : "发布单位：" + weatherWarningBean.getsTATIONNAME());
                String time = weatherWarningBean.getiSSUETIME();
                // Requires an issue time of at least ten characters: four year digits, then two
                // digits each for month, day and hour. Each slice is followed by its Chinese unit.
                // A null or shorter value throws here.
                binding.tvTime.setText(time.substring(0,4) + "年" + time.substring(4,6) + "月"  + time.substring(6,8) + "日" + time.substring(8,10) + "时发布");
                binding.tvContent.setText(!StringUtils.isTrimEmpty(weatherWarningBean.getiSSUECONTENT()) ? weatherWarningBean.getiSSUECONTENT() : "");
            }
        } else {
            // Without the extra, the scrolling body is hidden and the no-data view is shown
            // instead.
            binding.scrollLayout.setVisibility(View.GONE);
            binding.nodataExp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
