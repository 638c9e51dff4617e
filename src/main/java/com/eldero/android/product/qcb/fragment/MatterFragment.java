/*
 * Hosts a Weex page under the shared top bar. newInstance stores the page address in the
 * arguments, and initData reads it and adds a WXPageFragment as a child into the R.id.fragment
 * container. The top bar's buttons post RxBus events or open the robot web page. The warning dot
 * follows MessageHelper.isWarn at start and "is_warn" events after that. No presenter is created,
 * so setPresenter and the view callbacks do nothing.
 */
package com.eldero.android.product.qcb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.FragmentMatterBinding;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.utils.MessageHelper;
import com.eldero.android.weexlib.intent.WXPageFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class MatterFragment extends BaseFragment<BasePresenter<IView, FragmentEvent>, FragmentMatterBinding> {

    /**
     * Argument key for the Weex page address; newInstance writes it and initData reads it.
     */
    private static final String WEEX_BUNDLE ="WeexBundle";

    public static MatterFragment newInstance(String weexurl) {
        Bundle args = new Bundle();
        args.putString(WEEX_BUNDLE,weexurl);
        MatterFragment fragment = new MatterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment必须重写该方法
     */
    @Override
    protected FragmentMatterBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMatterBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // Moves the top bar below the status bar plus 10dp; the cast assumes the bar's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (binding.fragmentCommonTop.rootRl.getLayoutParams());
        layoutParams.topMargin = BarUtils.getStatusBarHeight()+ DensityUtils.dp2px(10.0F);
        binding.fragmentCommonTop.rootRl.setLayoutParams(layoutParams);
        binding.fragmentCommonTop.message.setOnClickListener(v -> {
            RxBus.getInstance().post("showDialog",null);
        });
        binding.fragmentCommonTop.search.setOnClickListener(v -> {
            RxBus.getInstance().post("search",null);
        });
        binding.fragmentCommonTop.scan.setOnClickListener(v -> {
            RxBus.getInstance().post("scan",null);
        });
        binding.fragmentCommonTop.robot.setOnClickListener(v -> {
            QCBWebViewActivity.intentActivity(getActivity(), ConstantNew.ROBOT_URL ,"","4");
        });
        binding.fragmentCommonTop.warnPoint.setVisibility(MessageHelper.isWarn? View.VISIBLE:View.GONE);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Reads the address with "" as the default and attaches the Weex page through the child
        // fragment manager, so its lifecycle follows this fragment. getArguments is used without a
        // null check, so the fragment has to be created through newInstance.
        getChildFragmentManager().beginTransaction().add(R.id.fragment,WXPageFragment.newInstance(bundle.getString(WEEX_BUNDLE,""))).commit();
        // Keeps the warning dot in step with "is_warn" events until the lifecycle ends; the
        // content is cast to boolean.
        RxBus.getInstance().toObservable("is_warn").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            boolean isWarn = (boolean) rxEventMsg.content;
            binding.fragmentCommonTop.warnPoint.setVisibility(isWarn? View.VISIBLE:View.GONE);
        });
    }


    /**
     * Left empty, so no presenter is set up for this page.
     */
    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

}
