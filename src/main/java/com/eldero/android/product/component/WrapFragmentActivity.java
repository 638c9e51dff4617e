/*
 * Wraps a single fragment in an activity with a toolbar, for second-level screens reached from
 * columns, channels or topics. Each static intent method packs one entity or topic id into its own
 * bundle extra. initView reads all three extras and adds a fragment for each one present, using
 * FragmentFactory or a fragment picked by topic type. When opened from a push, going back also
 * starts the home screen.
 */
package com.eldero.android.product.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.WrapActivityBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * WrapFragmentActivity.java
 * 功能： 给跳转到二级界面做的一个包裹
 * 包括 栏目、频道、专题。
 */
public class WrapFragmentActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, WrapActivityBinding> {
    /**
     * Keys shared by the intent builders and initView; each BUNDLE_ key names an outer extra, and
     * the others name values inside it.
     */
    public final static String COLUMN_ENTITY = "COLUMN_ENTITY";
    public final static String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    public final static String CHANNEL_ENTITY = "CHANNEL_ENTITY";
    public final static String BUNDLE_CHANNEL = "BUNDLE_CHANNEL";
    public final static String BUNDLE_ZT = "BUNDLE_ZT";
    public static final String FROM = "FROM";
    public static final String ZT_ID = "ZT_ID";
    public static final String ZT_NAME = "ZT_NAME";
    public static final String TYPE = "TYPE";
    /**
     * A resource opened this way is shown through FragmentFactory.getfromClassify, so no toolbar
     * flag is passed on.
     */
    public static void intent(Activity context, ResourceBean columnEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(COLUMN_ENTITY, columnEntity);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_COLUMN, bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        context.startActivity(intent);
    }

    public static void intent(Activity context, ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(CHANNEL_ENTITY, channelBean);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_CHANNEL, bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        context.startActivity(intent);
    }
    /**
     * typeInt chooses the fragment in addZtFragment: 1 gives a scrolling column, 2 gives an info
     * list, and anything else adds nothing.
     */
    public static void intent(Context context, String resourceid  , String title , int typeInt , String fromType) {
        Bundle bundle = new Bundle();
        bundle.putString(ZT_ID, resourceid);
        bundle.putString(ZT_NAME, title);
        bundle.putInt(TYPE,typeInt);
        bundle.putString(FROM,fromType);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_ZT, bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        // A push can arrive from a non-activity context, and Android needs NEW_TASK to start an
        // activity from there; CLEAR_TOP reuses an existing instance of this activity in the task.
        if ("push".equals(fromType)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
    private Bundle columnBundle;
    private Bundle channelBundle;
    private Bundle ztBundle;
    // 来源为推送时，返回需要打开首页
    private String from;

    @Override
    public void setPresenter() {
    }

    @Override
    protected WrapActivityBinding getBinding(LayoutInflater inflater) {
        return WrapActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // A bundle missing from the intent is null, so only the entry path that built the intent
        // adds a fragment; if several were present, each would go into wrap_fl and the last title
        // set would remain.
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        channelBundle = getIntent().getBundleExtra(BUNDLE_CHANNEL);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        if (columnBundle!=null){
            addFragmentByColumn();
        }
        if (channelBundle !=null){
            addFragmentByChannel();
        }
        if (ztBundle !=null){
            addZtFragment();
        }
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    }

    private void addFragmentByChannel() {
        ChannelBean columnBean = channelBundle.getParcelable(CHANNEL_ENTITY);
        if (columnBean == null){
            return;
        }
        binding.topToolbar.setTitle(columnBean.getName());
        Fragment fromIndexFrame = FragmentFactory.getFromIndexFrame(columnBean);
        // The tag check stops a second copy from being added when the activity is recreated and
        // the fragment manager has already restored the first.
        if (fromIndexFrame != null && getSupportFragmentManager().findFragmentByTag(BUNDLE_CHANNEL) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.wrap_fl, fromIndexFrame, BUNDLE_CHANNEL)
                    .commit();
        }
    }
    private void addFragmentByColumn() {
        ResourceBean columnBean = columnBundle.getParcelable(COLUMN_ENTITY);
        if (columnBean == null){
            return;
        }
        binding.topToolbar.setTitle(columnBean.getResourceName());
        Fragment fragment = FragmentFactory.getfromClassify(columnBean);
        if (fragment != null && getSupportFragmentManager().findFragmentByTag(BUNDLE_COLUMN) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.wrap_fl, fragment, BUNDLE_COLUMN)
                    .commit();
        }
    }

    private void addZtFragment() {
        // A missing TYPE reads as 0, which hits the default case and adds no fragment.
        int typeInt = ztBundle.getInt(TYPE);
        String resourceid  = ztBundle.getString(ZT_ID,"");
        binding.topToolbar.setTitle(ztBundle.getString(ZT_NAME,""));
        from = ztBundle.getString(FROM,"");
        RxFragment fragment = null;
        switch (typeInt){
            case 1:
                fragment = ColumnScrollFragment.newInstance(resourceid,"",false);
                break;
            case 2:
                // Topic lists are created without a column name and with issearch set to 0.
                fragment = InfoListNewFragment.newInstance(resourceid,"",0);
                break;
            default:
        }
        if (fragment != null && getSupportFragmentManager().findFragmentByTag(BUNDLE_ZT) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.wrap_fl, fragment, BUNDLE_ZT)
                    .commit();
        }

    }


    @Override
    protected void initData() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // When the video player takes the back press for itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Only a screen opened from a push starts the home component; the activity then finishes
        // as usual through super.onBackPressed.
        if ("push".equals(from)){
            Intent newIntent = new Intent();
            newIntent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(newIntent);
        }
        super.onBackPressed();

    }
}
