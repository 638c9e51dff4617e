/*
 * Hosts a two-tab pager of consume records and recharge records for the current card, with both
 * fragments reading the card id from one argument Bundle under the key "CardId". Titles and
 * fragments are added in the same order, so each title index matches its page index. The back icon
 * and its container both close the page. The activity registers with AppManager in initView and
 * unregisters in onDestroy.
 */
package com.tordevia.jnqrcodepay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.indicatorlib.base.BaseFragmentAdapter;
import com.example.indicatorlib.views.TabLayout;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.fragment.ConsumerRecordFragment;
import com.tordevia.jnqrcodepay.fragment.RechargeRecordFragment;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.AppUtil;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录与充值记录
 */

public class RecordActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private String cardId;
    private LinearLayout ll_back;
    private ImageView im_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_white));
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.vp_riding_recharge_record);
        getIntent();
        // The card id is read from AppUtil.cardId once, at view setup, and that value is what the
        // fragments receive.
        cardId = AppUtil.cardId;

        mTabLayout.setTitles(new String[]{getString(R.string.consume_records), getString(R.string.purchase_recharge)});
        List<Fragment> mFragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        // One Bundle is shared by both fragments, so a key added here reaches both.
        bundle.putString("CardId", cardId);
        Fragment consumerFragment = new ConsumerRecordFragment();
        consumerFragment.setArguments(bundle);
        Fragment rechargeFragment = new RechargeRecordFragment();
        rechargeFragment.setArguments(bundle);

        mFragmentList.add(consumerFragment);
        mFragmentList.add(rechargeFragment);
        //viewpager加载adapter
        BaseFragmentAdapter mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // Binds the tabs to the pager and starts on index 0, the consume records tab.
        mTabLayout.setViewPager(mViewPager, 0);
        im_back = findViewById(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
