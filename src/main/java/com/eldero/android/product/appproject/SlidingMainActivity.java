/*
 * Main screen with a sliding left menu. initView sets the centre layout before the menu layout and
 * configures the SlidingMenu. It places NavigationFragment in the menu container and
 * HomeCenterFragment in the main container. The activity pins font scale to the default through
 * getResources, wraps its context for Calligraphy fonts and colours the status bar white. Back
 * presses go to the video player first, then need a repeat within two seconds to exit.
 */
package com.eldero.android.product.appproject;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.navigation.NavigationFragment;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.widget.slidingMenu.SlidingMenu;
import com.eldero.android.product.widget.slidingMenu.app.SlidingFragmentActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SlidingMainActivity extends SlidingFragmentActivity {

    protected Fragment myFragment;

    public SlidingMenu slidingMenu;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets a non-default font scale before the superclass handles
        // the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A non-default font scale makes the whole Configuration reset to defaults, not only
        // fontScale, so text ignores the system font size; for example, a fontScale of 1.3 is
        // returned as 1.0.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    private ColumnScrollFragment mColumnScrollFragment;


    public void initView(Bundle bundle) {
        // 设置界面显示的文件, 一定要在这上面, 因为BuehindView是加在contentView上面的,所以Content的view一定要在前面被设置
        setContentView(R.layout.slidingmenu_frame_center);
        setBehindContentView(R.layout.slidingmenu_frame_left);

        // setTouchModeAbove(0) and setMode(0) pass raw numeric SlidingMenu constants; the offsets
        // and shadow width come from dimension resources.
        slidingMenu = getSlidingMenu();
        slidingMenu.setSlidingEnabled(true);// 是否启用滑动
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_left_offset_one);
        slidingMenu.setSecondaryMenuOffsetRes(R.dimen.slidingmenu_right_offset);
        slidingMenu.setBehindScrollScale(0);// 菜单滚动比例
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);// 阴影宽度
        slidingMenu.setTouchModeAbove(0);// 设置菜单滑出的触摸模式
        slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow_left);// 阴影图片
        slidingMenu.setMode(0);
        // Both transactions are committed asynchronously. myFragment is protected and keeps the
        // centre fragment reference for subclasses.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_fram, new NavigationFragment()).commit();
        myFragment = new HomeCenterFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, myFragment).commit();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Every inflated view in this activity gets the default font configured in QCBApplication
        // through this wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        // When the video player handles the back press, it stops here and the exit logic does not
        // run.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // A press that DoubleClickUtils counts as a repeat within 2000 ms cancels the hint toast
        // and finishes; otherwise the exit hint is shown.
        if (DoubleClickUtils.isDoubleClick(2000)) {
            ToastUtils.cancel();
            finish();
        } else {
            ToastUtils.showShort(R.string.apply_exit);
        }
    }

}
