/*
 * Builds the mine tab as one RecyclerView driven by a vlayout DelegateAdapter. Its child adapters
 * appear on screen in the order they are added: user header, cards, provident row, collection
 * title, a four-column grid of collected apps, then the service rows. initView wires the list and
 * all click handlers. initData asks the presenter for the user, and the presenter calls back into
 * setUserInfo. That call starts the collection, count and medal requests, whose results return
 * through the show methods into the matching child adapter. The userInfo field decides whether the
 * collection screen can open.
 */
package com.eldero.android.product.component.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.mine.adapter.MineCardAdapter;
import com.eldero.android.product.component.mine.adapter.MineCollectTopAdapter;
import com.eldero.android.product.component.mine.adapter.MineProvidentAdapter;
import com.eldero.android.product.component.mine.adapter.MineSingleLayoutAdapter;
import com.eldero.android.product.component.mine.adapter.MineUserAdapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.databinding.MineFragmentBinding;

import java.util.List;

/**
 * The personal-centre tab of a channel without a Weex page: the user with counts and medals,
 * cards, provident/social security/tax entries, collected apps and the service entries, in one
 * vlayout list.
 */
public class MineNewFragment extends BaseFragment<MinePresenter, MineFragmentBinding> implements MineContract.View {

    private final MineUserAdapter userAdapter = new MineUserAdapter();
    private final MineCardAdapter cardAdapter = new MineCardAdapter();
    private final MineProvidentAdapter providentAdapter = new MineProvidentAdapter();
    private final MineCollectTopAdapter collectTopAdapter = new MineCollectTopAdapter();
    private final MineSingleLayoutAdapter singleLayoutAdapter = new MineSingleLayoutAdapter();
    /**
     * Created in initView rather than at field time because it needs the grid helper, so
     * showCollectionList relies on initView having run first.
     */
    private LightAppAdapter collectAdapter;
    /**
     * Stays null until setUserInfo runs; while it is null, openCollection does nothing and
     * initData passes false to the provident row.
     */
    private UserInfoBean userInfo;

    @Override
    protected MineFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return MineFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        binding.mineRv.setLayoutManager(layoutManager);
        // The order of the addAdapter calls below is the top-to-bottom order of the sections on
        // screen.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(userAdapter);
        delegateAdapter.addAdapter(cardAdapter);
        delegateAdapter.addAdapter(providentAdapter);
        delegateAdapter.addAdapter(collectTopAdapter);
        // Four columns; with auto-expand off, a last row with fewer than four apps keeps the
        // normal cell width instead of stretching its items across the row.
        GridLayoutHelper collectHelper = new GridLayoutHelper(4);
        collectHelper.setAutoExpand(false);
        collectAdapter = new LightAppAdapter(collectHelper, "2");
        // A tapped app opens in the web view with its url, name and appid; the app name is passed
        // in two argument slots.
        collectAdapter.setOnItemClickListener((data, position) -> AppWebviewActivity.intentActivity(requireActivity(),
                data.getUrl(), data.getAppname(), "", "", data.getAppid(), data.getAppname(), "true"));
        delegateAdapter.addAdapter(collectAdapter);
        delegateAdapter.addAdapter(singleLayoutAdapter);
        binding.mineRv.setAdapter(delegateAdapter);

        binding.mineSettingIv.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingActivity.class)));
        // Both a banner tap and the show-more action open the same card list screen; the tapped
        // position is not used.
        cardAdapter.setmListener(new MineCardAdapter.OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                startActivity(new Intent(getActivity(), MineCardActivity.class));
            }

            @Override
            public void OnShowMore() {
                startActivity(new Intent(getActivity(), MineCardActivity.class));
            }
        });
        providentAdapter.setOnItemClickListener(new MineProvidentAdapter.OnItemClickListener() {
            @Override
            public void onProvident() {
                // Each entry opens the same placeholder screen and differs only by the title
                // string passed in.
                MineEmptyActivity.intentActivity(requireActivity(), "公积金");
            }

            @Override
            public void onSocialSecurity() {
                MineEmptyActivity.intentActivity(requireActivity(), "社保");
            }

            @Override
            public void onTax() {
                MineEmptyActivity.intentActivity(requireActivity(), "纳税");
            }
        });
        // The collection title's "more" and the service row's collect entry share openCollection,
        // so both follow the same null-user rule.
        collectTopAdapter.setOnMoreClickListener(this::openCollection);
        singleLayoutAdapter.setOnItemClickListener(new MineSingleLayoutAdapter.OnItemClickListener() {
            @Override
            public void onWork() {
                MineEmptyActivity.intentActivity(requireActivity(), "我的办件");
            }

            @Override
            public void onConsult() {
                MineEmptyActivity.intentActivity(requireActivity(), "我的咨询");
            }

            @Override
            public void onCollect() {
                openCollection();
            }

            @Override
            public void onComplaint() {
                MineEmptyActivity.intentActivity(requireActivity(), "我的投诉");
            }
        });
    }

    @Override
    protected void initData() {
        // Cards come from MineCardEntity's static list, not from a request.
        cardAdapter.notifyRefresh(MineCardEntity.getCardList());
        // queryUserInfo runs synchronously and calls setUserInfo before it returns when a user is
        // stored. That is why the next line already sees userInfo set; swapping the two lines
        // would always pass false.
        presenter.queryUserInfo();
        providentAdapter.refreshCount(userInfo != null);
    }

    private void openCollection() {
        // With no stored user the tap is ignored without any message.
        if (userInfo != null) {
            FavoriteAppActivity.intentActivity(requireActivity(), userInfo.getLoginname());
        }
    }

    @Override
    public void setPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    public void setUserInfo(UserInfoBean userinfo) {
        userInfo = userinfo;
        userAdapter.refreshUser(userinfo);
        // The login name serves as the account for the collection list and as the openid for the
        // medal request.
        presenter.requestCollectionList(userinfo.getLoginname());
        presenter.requestCount();
        presenter.requestWearingMedal(userinfo.getLoginname());
    }

    @Override
    public void showAvatar(String url) {
        userAdapter.refreshAvatar(url);
    }

    @Override
    public void showCollectionList(List<LightAppBean> beanList) {
        collectAdapter.notifyRefresh(beanList);
    }

    @Override
    public void showCount(String collection, String giftCount, String msgCount) {
        // The three strings are passed through unchanged; MineUserAdapter joins them into a single
        // text line.
        userAdapter.refreshCount(collection, giftCount, msgCount);
    }

    @Override
    public void showWearingMedalList(List<WearingMedalBean> beanList) {
        userAdapter.refreshMedals(beanList);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }
}
