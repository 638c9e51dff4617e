/*
 * Pages info beans as banner images that loop without end. With two or more beans the count is
 * Integer.MAX_VALUE and instantiateItem maps each page back to a bean by modulo. Each page
 * inflates a new image view, loads the bean's first image with "_middle" swapped for "_big" unless
 * save-flow mode is on, and opens the bean on click while skipping double clicks.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class InfolistBannerAdapter extends PagerAdapter {
    private Activity activity;
    private List<InfoBean> list = new ArrayList<>();

    private Boolean issaveflowopen;//是否开启省流量模式

    public InfolistBannerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stored as given; getItemPosition returning POSITION_NONE makes the pager rebuild its pages
     * from the new list.
     */
    public void notifyChanged(List<InfoBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Example: 3 beans give Integer.MAX_VALUE pages; a single bean gives 1 page, so it does
        // not loop; null or empty gives 0.
        if (list != null && list.size() > 1) {
            return Integer.MAX_VALUE;
        } else if (list != null && list.size() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;// notifyDataSetChanged();会调用该方法，得到新图片
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);

        // Example: with 3 beans, page 7 shows bean 7 % 3 = 1.
        InfoBean bean = list.get(position % list.size());
        View view = LayoutInflater.from(activity).inflate(R.layout.general_imageview, container, false);
        ImageView imageView = (ImageView) view;

        String yuantuImgUrl = bean.getImageurl();
        // Example: "x_middle.jpg,y.jpg" becomes "x_big.jpg"; only the first URL is kept.
        if (yuantuImgUrl != null && yuantuImgUrl.contains(",")) {
            yuantuImgUrl = yuantuImgUrl.split(",")[0].replaceAll("_middle", "_big");
        } else if (yuantuImgUrl != null) {
            yuantuImgUrl = yuantuImgUrl.replaceAll("_middle", "_big");
        }

        // A null URL or save-flow mode falls through to the placeholder.
        if (!issaveflowopen && yuantuImgUrl != null) {
            new LoaderUtils.Builder().into(imageView).load(yuantuImgUrl)
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .hasCrossFade(false)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
        imageView.setOnClickListener(v -> {

            // A tap counted as a double click returns without opening anything.
            if(DoubleClickUtils.isDoubleClick()){
                return;
            }

            ListIntentMethod.intentActivity(activity, bean, "");
        });
        // The same view is added and returned, so isViewFromObject matches it and destroyItem can
        // later remove it.
        container.addView(view);
        return view;
    }
}
