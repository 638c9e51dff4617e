/*
 * Supplies a ViewPager with three guide pages from a fixed drawable array, and the array's length
 * is the page count. Each page is an ImageView built when the pager asks for it and removed again
 * when the pager releases it.
 */
package com.eldero.android.product.appproject.helpguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.eldero.android.product.R;

/**
 * The guide pages: one full-screen picture each.
 */
public class HelpGuidAdapter extends PagerAdapter {

    private final int[] imgUrls = {R.drawable.product_guide_1, R.drawable.product_guide_2, R.drawable.product_guide_3};
    private final HelpGuideActivity activity;

    public HelpGuidAdapter(HelpGuideActivity activity) {
        this.activity = activity;
    }

    public int[] getImgUrls() {
        return imgUrls;
    }

    @Override
    public int getCount() {
        return imgUrls.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // FIT_XY stretches each picture to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(imgUrls[position]);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
