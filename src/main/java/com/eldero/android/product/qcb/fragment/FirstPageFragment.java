/*
 * Home-page fragment that hosts a Weex page in a child container and shows a greeting line, a
 * weather summary and a warning dot above it. newInstance stores the page URL in the arguments,
 * and initData reads it back to add a WXPageFragment, fills the greeting, asks the presenter for
 * weather and subscribes to RxBus events. Login and logout events redraw the greeting and
 * broadcast a Weex refresh. Header buttons only post RxBus events, so the actions they trigger
 * live in whichever subscribers listen for those names.
 */
package com.eldero.android.product.qcb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.databinding.FragmentFirstBinding;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.mvp.presenter.FirstPagePresenter;
import com.eldero.android.product.qcb.mvp.view.FirstPageView;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.MessageHelper;
import com.eldero.android.weexlib.intent.WXPageFragment;
import com.taobao.weex.WXSDKInstance;

import java.util.Calendar;

public class FirstPageFragment extends BaseFragment<FirstPagePresenter, FragmentFirstBinding> implements FirstPageView {

    private static final String WEEXBUNDLE = "WeexBundle";

    /**
     * Putting the URL in the arguments bundle lets Android restore it when the fragment is
     * recreated; initData reads it back under the same WEEXBUNDLE key.
     */
    public static FirstPageFragment newInstance(String weexurl) {
        Bundle bundle = new Bundle();
        bundle.putString(WEEXBUNDLE, weexurl);
        FirstPageFragment weexPageFragment = new FirstPageFragment();
        weexPageFragment.setArguments(bundle);
        return weexPageFragment;
    }

    @Override
    protected FragmentFirstBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFirstBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.root.getLayoutParams();
        // Pushes the header below the status bar plus 10dp; the cast requires the root's layout
        // params to be LinearLayout.LayoutParams, otherwise it throws ClassCastException.
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + DensityUtils.dp2px(10);
        binding.root.setLayoutParams(layoutParams);

        binding.message.setOnClickListener(v -> {
            // Each button posts an event name with null content; this fragment does not subscribe
            // to these names itself.
            RxBus.getInstance().post("showDialog",null);
        });

        binding.search.setOnClickListener(v -> {
            RxBus.getInstance().post("search",null);
        });

        binding.scan.setOnClickListener(v -> {
            RxBus.getInstance().post("scan",null);
        });

        binding.robot.setOnClickListener(v -> {
            QCBWebViewActivity.intentActivity(getActivity(), ConstantNew.ROBOT_URL,  "","4");
        });

        // Sets the starting state from the static flag; later changes arrive through the "is_warn"
        // subscription in initData.
        binding.warnPoint.setVisibility(MessageHelper.isWarn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment,WXPageFragment.newInstance(bundle.getString(WEEXBUNDLE,"")))
                .commit();
        setTopText();
        presenter.getWeather();

        // bindToLifecycle disposes each subscription along with the fragment's lifecycle, so
        // callbacks stop touching binding views once it ends.
        RxBus.getInstance().toObservable("login_out").compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    setTopText();
                    reload();
                    // This fragment's own "is_warn" subscriber receives the false and hides the
                    // warning dot after logout.
                    RxBus.getInstance().post("is_warn",false);
                });

        RxBus.getInstance().toObservable("login").compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    setTopText();
                    reload();
                });

        RxBus.getInstance().toObservable("is_warn").compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    // Unboxes the payload, so a null or non-Boolean content would throw here.
                    boolean isWarn = (boolean) rxEventMsg.content;
                    binding.warnPoint.setVisibility(isWarn ? View.VISIBLE : View.GONE);
                });

        RxBus.getInstance().toObservable("subscribe").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            reload();
        });
    }

    private void reload(){
        // Weex instances listening for this local broadcast action reload their page, which is how
        // login state changes reach the hosted page.
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
    }

    UserInfoBean userInfo;

    private void setTopText(){
        // Fetched fresh on every call; null is treated as logged out, which routes the tap to
        // login instead of the personal center.
        userInfo = new UserModel().getUserInfo();
        if (userInfo != null){
            binding.noLogin.setOnClickListener(v -> {
                LoginUtils.intentPersonalCenter(getActivity());
            });
            // Shows the masked name, or the login name when the name is empty, followed by the
            // time-of-day greeting.
            binding.noLogin.setText(getString(R.string.first_user_text,StringUtils.isEmpty(userInfo.getName()) ? userInfo.getLoginname() : hide(userInfo.getName()),getGreeting()));
        } else {
            binding.noLogin.setOnClickListener(v -> {
                LoginUtils.intentLogin(getActivity());
            });
            binding.noLogin.setText(getString(R.string.first_go_login));
        }
    }

    private String getGreeting() {

        long currentTime = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(currentTime);
        // Calendar.HOUR runs 0 to 11, so AM_PM must be read too: 03:00 gives AM/3 and
        // good_evening, 09:00 gives good_morning, 12:30 gives PM/0 and good_afternoon, 18:00 gives
        // PM/6 and good_evening.
        int hour = mCalendar.get(Calendar.HOUR);
        int amPm = mCalendar.get(Calendar.AM_PM);

        if (amPm == Calendar.AM) {
            if (hour < 6) {
                return getString(R.string.good_evening);
            } else {
                return getString(R.string.good_morning);
            }
        } else {
            if (hour > 5) {
                return getString(R.string.good_evening);
            } else {
                return getString(R.string.good_afternoon);
            }
        }
    }

    //脱敏
    public String hide(String text) {
        // Replaces the first one or two characters with a single asterisk: "abcd" becomes "*cd"
        // and "abc" becomes "*bc"; an empty string becomes "*" and null throws.
        StringBuilder stringBuilder = new StringBuilder(text);
        int coverSize = text.length() > 3 ? 2 : 1;
        stringBuilder.replace(0, coverSize, "*");
        return stringBuilder.toString();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void setPresenter() {
        // Supplies the presenter that initData uses for getWeather.
        this.presenter = new FirstPagePresenter();
    }

    @Override
    public void showWeather(String minTemperature,String maxTemperature,String weatherText) {
        // If any of the three values is null, both weather views are hidden instead of showing
        // partial data.
        if (minTemperature != null && maxTemperature != null && weatherText != null) {
            binding.weatherMinMax.setVisibility(View.VISIBLE);
            binding.weatherImage.setVisibility(View.VISIBLE);
            binding.weatherMinMax.setText(getString(R.string.weather_min_max, minTemperature, maxTemperature));

            // setImageLevel picks the drawable level for the condition text, e.g. "晴" sets level
            // 1; text matching no case leaves the image at its previous level.
            switch (weatherText) {
                case "晴":
                    binding.weatherImage.setImageLevel(1);
                    break;
                case "阴":
                    binding.weatherImage.setImageLevel(3);
                    break;
                case "中雨":
                    binding.weatherImage.setImageLevel(5);
                    break;
                case "中雪":
                    binding.weatherImage.setImageLevel(12);
                    break;
                case "多云":
                    binding.weatherImage.setImageLevel(2);
                    break;
                case "大雨":
                    binding.weatherImage.setImageLevel(8);
                    break;
                case "大雪":
                    binding.weatherImage.setImageLevel(13);
                    break;
                case "小雨":
                    binding.weatherImage.setImageLevel(4);
                    break;
                case "小雪":
                    binding.weatherImage.setImageLevel(11);
                    break;
                case "暴雨":
                    binding.weatherImage.setImageLevel(9);
                    break;
                case "阵雨":
                    binding.weatherImage.setImageLevel(6);
                    break;
                case "雨夹雪":
                    binding.weatherImage.setImageLevel(10);
                    break;
                case "雷阵雨":
                    binding.weatherImage.setImageLevel(7);
                    break;
            }
        } else {
            binding.weatherMinMax.setVisibility(View.GONE);
            binding.weatherImage.setVisibility(View.GONE);
        }
    }
}
