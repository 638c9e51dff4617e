/*
 * Runs the home screen: a bottom tab bar whose tabs swap channel pages inside one container.
 * initData asks the presenter for the channel list, and the presenter answers through
 * showChannelsList or showEmptyView. showChannelsList removes any existing pages, splits the list
 * into tab entries and an overflow list, and rebuilds the tabs. Selecting a tab creates its page
 * through FragmentFactory on first use and then hides or shows it. The two channel lists and the
 * five page fields are shared state: the tab listener, the rebuild code and the empty-view logic
 * all read or reset them, and the loading tip shown in initView stays up until the first presenter
 * callback cancels it.
 */
package com.eldero.android.product.component.channel;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.FramentHomeCenterBinding;
import com.eldero.android.product.utils.ElderoJssdkUtils;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.SuggestionUtils;
import com.eldero.android.product.widget.HomeMoreDialog;
import com.eldero.android.weexlib.intent.WXPageFragment;
import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 主页面
 */
public class HomeCenterFragment extends BaseFragment<ChannelPresenter, FramentHomeCenterBinding> implements ChannelContract.View {
    public static final String TAG = HomeCenterFragment.class.getSimpleName();
    /**
     * Holds the channels that get their own tab. With more than five channels it holds the first
     * four; with two to five it is replaced by the incoming data list itself.
     */
    private List<ChannelBean> channelsList = new ArrayList<>();//首页tab栏数据
    /**
     * Filled only when more than five channels arrive, with every entry from index 4 on; when
     * non-empty, the tab tagged 4 becomes a "more" button that opens HomeMoreDialog instead of a
     * page.
     */
    private List<ChannelBean> moreChannelsList = new ArrayList<>();//首页更多tab栏数据
    /**
     * Page for tab tag 0 to 4 in that order, created on the first selection of that tab and reused
     * by hide/show afterwards; all five are removed and set back to null whenever a new channel
     * list is shown.
     */
    private Fragment f1, f2, f3, f4, f5;
    private JmTipDialog mTipDialog;

    @Override
    protected FramentHomeCenterBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FramentHomeCenterBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View v) {
        v.findViewById(R.id.no).setOnClickListener(v1 -> {

        });
        // The listener reads the Integer tag set in initTabLayout, not the tab index, so every tab
        // must carry a tag or the unboxing cast fails.
        binding.homeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every existing page is queued for hiding first, so after commit only the page of
                // the chosen tab is visible.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (f1 != null) {
                    ft.hide(f1);
                }
                if (f2 != null) {
                    ft.hide(f2);
                }
                if (f3 != null) {
                    ft.hide(f3);
                }
                if (f4 != null) {
                    ft.hide(f4);
                }
                if (f5 != null) {
                    ft.hide(f5);
                }
                int position = (int) tab.getTag();
                switch (position) {
                    case 0:
                        BarUtils.hideStatusBar(requireActivity(), false);
                        if (f1 == null) {
                            // The page is built from the channel at the same position and added
                            // with a string tag one higher than the position ("1" for position 0);
                            // commitAllowingStateLoss lets the commit go through even after the
                            // state has been saved.
                            f1 = FragmentFactory.getFromIndexFrame(channelsList.get(0));
                            ft.add(R.id.product_home_fl, f1, "1");
                        } else {
                            ft.show(f1);
                        }
                        ft.commitAllowingStateLoss();
                        break;
                    case 1:
                        BarUtils.hideStatusBar(requireActivity(), false);
                        if (f2 == null) {
                            f2 = FragmentFactory.getFromIndexFrame(channelsList.get(1));
                            ft.add(R.id.product_home_fl, f2, "2");
                        } else {
                            ft.show(f2);
                        }
                        ft.commitAllowingStateLoss();
                        break;
                    case 2:
                        BarUtils.hideStatusBar(requireActivity(), false);
                        if (f3 == null) {
                            f3 = FragmentFactory.getFromIndexFrame(channelsList.get(2));
                            ft.add(R.id.product_home_fl, f3, "3");
                        } else {
                            ft.show(f3);
                        }
                        ft.commitAllowingStateLoss();
                        break;
                    case 3:
                        BarUtils.hideStatusBar(requireActivity(), false);
                        if (f4 == null) {
                            f4 = FragmentFactory.getFromIndexFrame(channelsList.get(3));
                            ft.add(R.id.product_home_fl, f4, "4");
                        } else {
                            ft.show(f4);
                        }
                        ft.commitAllowingStateLoss();
                        break;
                    case 4:
                        // When an overflow list exists, only the dialog is shown and this
                        // transaction is never committed, so the queued hides are dropped and the
                        // page visible before stays on screen.
                        if (moreChannelsList != null && moreChannelsList.size() > 0) {
                            new HomeMoreDialog(requireActivity(), moreChannelsList, binding.homeBottomLl.getHeight()).show();
                        } else {
                            BarUtils.hideStatusBar(requireActivity(), false);
                            if (f5 == null) {
                                f5 = FragmentFactory.getFromIndexFrame(channelsList.get(4));
                                ft.add(R.id.product_home_fl, f5, "5");
                            } else {
                                ft.show(f5);
                            }
                            ft.commitAllowingStateLoss();
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping an already selected tab does not fire onTabSelected, so the "more"
                // dialog is reopened here; other reselected tabs do nothing.
                int tabIndex = (int) tab.getTag();
                if (tabIndex == 4) {
                    if (moreChannelsList != null && moreChannelsList.size() > 0) {
                        new HomeMoreDialog(requireActivity(),moreChannelsList, binding.homeBottomLl.getHeight()).show();
                    }
                }
            }
        });

        // Retry from the empty view: it hides itself and requests the list again; the answer comes
        // back through showChannelsList or showEmptyView.
        binding.homeLimit.setOnRefreshListener(() -> {
            binding.homeLimit.setVisibility(View.GONE);
            presenter.requestChannelsList();
        });
        // The loading tip appears as soon as the view is set up and is dismissed by whichever
        // presenter callback runs first.
        mTipDialog = new JmTipDialog.Builder(requireActivity())
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        mTipDialog.show();

    }
    /**
     * Rebuilds every tab from channelsList, then appends the "more" tab when overflow channels
     * exist.
     */
    private void initTabLayout() {
        binding.homeBottomLl.setVisibility(View.VISIBLE);
        binding.homeTablayout.removeAllTabs();
        for (int i = 0; i < channelsList.size(); i++) {
            ChannelBean bean = channelsList.get(i);
            if("互动".equals(bean.getName())){
                // The remark of the channel named "互动" is stored in a global config field, so the
                // last such channel in the list wins.
                BaseConfig.QUESTIONNAIRE_URL = bean.getRemark();
            }
            View tabView;
            // The "首页" channel gets its own layout and, below, no remote icon; every other
            // channel's first picture is loaded and tinted.
            if ("首页".equals(bean.getName())) {
                tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_center_tab, binding.homeTablayout, false);
            } else {
                tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, binding.homeTablayout, false);
            }
            ImageView tabIv = tabView.findViewById(R.id.tab_iv);
            TextView tabTv = tabView.findViewById(R.id.tab_tv);
            if (!"首页".equals(channelsList.get(i).getName())) {
                loadTabImg(tabIv, channelsList.get(i).getFirstpic());
            }
            tabTv.setText(bean.getName());
            TabLayout.Tab tab = binding.homeTablayout.newTab();
            tab.setCustomView(tabView);
            tab.setTag(i);
            // Only the first tab is added as selected, which fires onTabSelected for position 0
            // and creates its page.
            binding.homeTablayout.addTab(tab,i == 0);
        }
        if (moreChannelsList != null && moreChannelsList.size() > 0) {
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, binding.homeTablayout, false);
            ImageView tabIv = tabView.findViewById(R.id.tab_iv);
            TextView tabTv = tabView.findViewById(R.id.tab_tv);
            tintTabImg(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_home_tab_more), tabIv);
            tabTv.setText("更多");
            TabLayout.Tab tab = binding.homeTablayout.newTab();
            tab.setCustomView(tabView);
            // Tag 4 ties this tab to case 4 of the listener; with overflow present channelsList
            // has four entries, so the tag also equals its index.
            tab.setTag(4);
            binding.homeTablayout.addTab(tab);
        }
        // With three or more tabs the third one ends up selected, e.g. five channels: adding tab 0
        // creates the first page, then selecting index 2 creates the third page and hides the
        // first.
        if (binding.homeTablayout.getTabCount() >= 3){
            Objects.requireNonNull(binding.homeTablayout.getTabAt(2)).select();
        }

    }
    @Override
    public void initData() {
        // Both presenter calls can answer through showChannelsList; each answer tears down and
        // rebuilds the tabs and pages, so the later one replaces what the earlier one built.
        presenter.getChannelsList();
        presenter.requestChannelsList();
        RxBus.getInstance().toObservable("select_fragment")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    // The event content is used directly as a tab index; an index with no tab
                    // makes requireNonNull throw a NullPointerException.
                    int type = (int) rxEventMsg.content;
                    Objects.requireNonNull(binding.homeTablayout.getTabAt(type)).select();
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 1000 * 60 * 60 is 3,600,000 ms, one hour; the token is refreshed whenever
        // TimeUtils.isTimeKeeping returns false for that span.
        if (!TimeUtils.isTimeKeeping(1000 * 60 * 60)) {
            ElderoJssdkUtils.refreshToken(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFail(int code, String errorMsg) {
                    // On refresh failure the message is shown, a stored user is logged out and a
                    // "login_out" event is posted, and a refresh broadcast is always sent to the
                    // Weex instances.
                    ToastUtils.showShort(errorMsg);
                    if (new UserModel().getUserInfo() != null) {
                        LoginUtils.loginOut(getContext());
                        RxBus.getInstance().post("login_out", null);
                    }
                    LocalBroadcastManager.getInstance(UtilsInit.getApp()).sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
                }
            });
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ChannelPresenter();
    }

    @Override
    public void showEmptyView() {
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        // An empty or failed answer keeps tabs built from an earlier list; the empty view replaces
        // the tab bar only when no channels are held.
        if (channelsList != null && channelsList.size() > 0) {
            binding.homeLimit.setVisibility(View.GONE);
        } else {
            binding.homeLimit.setVisibility(View.VISIBLE);
            binding.homeBottomLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void toastMessage(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showChannelsList(List<ChannelBean> data, boolean isCache) {
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        // Both lists are emptied before being refilled from the new data.
        moreChannelsList.clear();
        channelsList.clear();
        // Existing pages are removed and nulled so the next selection rebuilds them from the new
        // list.
        if (f1 != null || f2 != null || f3 != null || f4 != null || f5 != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (f1 != null) {
                ft.remove(f1);//删除首页
            }
            if (f2 != null) {
                ft.remove(f2);
            }
            if (f3 != null) {
                ft.remove(f3);
            }
            if (f4 != null) {
                ft.remove(f4);
            }
            if (f5 != null) {
                ft.remove(f5);
            }
            ft.commitAllowingStateLoss();
            f1 = null;
            f2 = null;
            f3 = null;
            f4 = null;
            f5 = null;
        }
        if (data != null && data.size() > 0) {
            binding.homeLimit.setVisibility(View.GONE);
            // Example of the split: seven channels give four tabs (indices 0 to 3) plus a "more"
            // tab with three overflow entries; five channels give five tabs and no overflow; a
            // single channel skips the tab bar below.
            if (data.size() > 1) {
                if (data.size() > 5) {
                    for (int i = 0; i < data.size(); i++) {
                        if (i >= 4) {
                            moreChannelsList.add(data.get(i));
                        } else {
                            channelsList.add(data.get(i));
                        }
                    }
                } else {
                    channelsList = data;
                }
                initTabLayout();
            } else {
                channelsList = data;
                binding.homeBottomLl.setVisibility(View.GONE);
                // With one channel the bottom bar is hidden and the page for that channel is added
                // with tag "1", filling the container without any tab.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (f1 != null) {
                    ft.hide(f1);
                }
                if (f1 == null) {
                    f1 = FragmentFactory.getFromIndexFrame(data.get(0));
                    ft.add(R.id.product_home_fl, f1, "1");
                } else {
                    ft.show(f1);
                }
                ft.commitAllowingStateLoss();
            }
        } else {
            // Null or empty data shows the empty view and hides the tab bar.
            binding.homeLimit.setVisibility(View.VISIBLE);
            binding.homeBottomLl.setVisibility(View.GONE);
        }

        //tab栏浮窗
        binding.suggest.getLayoutParams().width = (int) ((double) ScreenUtils.getScreenWidth() / 10);
        binding.suggest.getLayoutParams().height = binding.suggest.getLayoutParams().width * 3;
        binding.suggest.setVisibility(BaseConfig.SUGGESTION_URL.isEmpty() ? View.GONE : View.VISIBLE);
        binding.suggest.setOnClickListener(v -> SuggestionUtils.suggest(getContext()));
    }

    /**
     * Loads a tab icon through LoaderUtils with a Glide listener attached.
     */
    private void loadTabImg(final ImageView iv, String url) {
        new LoaderUtils.Builder()
                .into(iv)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning true tells Glide the listener has set the image, so the loaded
                        // drawable is not placed on the view untinted over the tinted one.
                        tintTabImg(resource, iv);
                        return true;
                    }
                }).show();
    }
    private void tintTabImg(Drawable resource, ImageView iv) {
        // Blue for the selected and pressed states and gray otherwise; ColorStateList takes the
        // first state set that matches, so the empty default set must stay last.
        int[] colors = {ContextCompat.getColor(requireActivity(),
                R.color.blue_00B7F4),
                ContextCompat.getColor(requireActivity(),
                        R.color.blue_00B7F4),
                ContextCompat.getColor(requireActivity(),
                        R.color.gray_B3B3B3)};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);


        // The same drawable is registered for all three states, so the shape never changes and
        // only the tint follows the state.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, resource);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, resource);
        stateListDrawable.addState(new int[]{}, resource);

        // A fresh copy is made from the constant state when one exists, falling back to the list
        // drawable itself.
        Drawable stateDrawable = stateListDrawable.getConstantState() != null ? stateListDrawable.getConstantState().newDrawable() : stateListDrawable;


        // mutate() keeps the tint from spreading to other drawables that share the same constant
        // state, such as the same mipmap used elsewhere.
        Drawable wrap = DrawableCompat.wrap(stateDrawable).mutate();
        DrawableCompat.setTintList(wrap, colorStateList);
        iv.setImageDrawable(wrap);

    }

    /**
     * 将回调分发给weex页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getFragmentManager() != null) {
            // The pages are added through this same fragment manager, so every WXPageFragment it
            // holds, hidden or visible, receives the result.
            List<Fragment> fragments = getFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof WXPageFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 设置底部TabLayout的选中
     *
     * @param index 选中index
     */
    public void changeTabByIndex(int index) {
        // getTabAt returns null for an index outside the tab range, and such calls are ignored; a
        // valid index goes through onTabSelected, so index 4 with overflow present opens the
        // "more" dialog.
        TabLayout.Tab tab = binding.homeTablayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }
}
