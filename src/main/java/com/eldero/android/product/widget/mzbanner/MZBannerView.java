/*
 * Relative layout that inflates a banner layout holding a ViewPager and an indicator container. It
 * fills the pager from a data list through holders made by an MZHolderCreator. A main-thread
 * handler runs a loop that turns one page per delay and wraps from the last page to the first.
 * start() and pause() switch the loop on and off, and detaching from the window pauses it. With
 * fewer than two pages, start() runs the task once and it does not reschedule.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.product.databinding.MzBannerNormalLayoutBinding;
import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages built by MZViewHolders; once started it turns to the next page every delayed
 * time, back to the first after the last.
 */
public class MZBannerView<T> extends RelativeLayout {

    private final MzBannerNormalLayoutBinding binding;
    /**
     * Bound to the main looper, so the posted page turns run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same list is given to the adapter, so the loop's page count matches the pager's;
     * setPages replaces it and never leaves it null.
     */
    private List<T> datas = new ArrayList<>();
    /**
     * Delay between page turns in milliseconds; a change applies from the next posted turn.
     */
    private int delayedTime = 3000;
    private boolean running;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages there is nothing to turn to, and the loop stops
            // rescheduling itself.
            if (!running || datas.size() < 2) {
                return;
            }
            // Example: with 4 pages, page 3 turns to (3 + 1) % 4 = 0.
            binding.mzbannerVp.setCurrentItem((binding.mzbannerVp.getCurrentItem() + 1) % datas.size());
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = MzBannerNormalLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        // A null list becomes an empty one, so getCount and the loop never see null.
        this.datas = datas == null ? new ArrayList<>() : datas;
        binding.mzbannerVp.setAdapter(new BannerPagerAdapter(this.datas, mzHolderCreator));
    }

    public void setIndicatorVisible(boolean visible) {
        binding.bannerIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /**
     * Insets the pages by vertical and horizontal pixels, letting the neighbours show at the sides.
     */
    public void setViewMargin(int vertical, int horizontal) {
        // Not clipping to padding lets neighbouring pages draw into the padded sides.
        binding.mzbannerVp.setClipToPadding(false);
        binding.mzbannerVp.setPadding(horizontal, vertical, horizontal, vertical);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        binding.mzbannerVp.addOnPageChangeListener(listener);
    }

    public void start() {
        // Pausing first removes any pending turn, so repeated start() calls do not leave two loops
        // running.
        pause();
        running = true;
        handler.postDelayed(loop, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pausing here stops the handler from turning pages of a detached view.
        pause();
        super.onDetachedFromWindow();
    }

    private static class BannerPagerAdapter extends PagerAdapter {

        private final List<?> datas;
        private final MZHolderCreator creator;

        BannerPagerAdapter(List<?> datas, MZHolderCreator creator) {
            this.datas = datas;
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are matched by identity, since instantiateItem returns the view itself as the
            // key.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each instantiation makes a fresh holder and view.
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            // Data is bound before the view is added, and position indexes the list directly, so
            // pages run from the first item to the last.
            holder.onBind(container.getContext(), position, datas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
