package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages made by MZViewHolders, turning every delay; the neighbours show at the sides
 * when a margin is set.
 */
public class MZBannerView<T> extends RelativeLayout {

    private final CustomViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mCreator;
    private int mDelayedTime = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                mHandler.postDelayed(this, mDelayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.mz_banner_effect_layout, this, true);
        mIndicatorContainer = view.findViewById(R.id.banner_indicator_container);
        mViewPager = view.findViewById(R.id.mzbanner_vp);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /** Margins of the pager: the neighbouring pages show in them. */
    public void setViewMargin(int left, int right) {
        MarginLayoutParams params = (MarginLayoutParams) mViewPager.getLayoutParams();
        params.setMargins(left, 0, right, 0);
        mViewPager.setLayoutParams(params);
        mViewPager.setClipChildren(false);
        setClipChildren(false);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setPages(List<T> datas, MZHolderCreator creator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mCreator = creator;
        mViewPager.setAdapter(new Pages());
    }

    public void start() {
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, mDelayedTime);
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mDatas.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
