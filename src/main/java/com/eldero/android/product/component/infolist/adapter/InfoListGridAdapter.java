/*
 * Adapts a list of InfoBean items into grid cells with a title and an image for a vlayout section.
 * It builds on BaseDelegateAdapter, which gets the binding through getBinding and the holder
 * through getHolder. Each cell's image loads through LoaderUtils. When the stored
 * issetting_saveflowopen flag is true, the image is set straight to a local default drawable and
 * nothing is loaded.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDelegateAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.databinding.InfolistGridItemBinding;

public class InfoListGridAdapter extends BaseDelegateAdapter<InfoBean, InfolistGridItemBinding> {

    private boolean issaveflowopen;
    public InfoListGridAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen",false);
    }

    /**
     * Re-reads the stored flag before rebinding, so a change to the setting takes effect on the
     * next refresh.
     */
    public void notifyRefresh() {
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen",false);
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<InfoBean> getHolder(ViewBinding mBinding, int layoutType) {
        return new GridHolder((InfolistGridItemBinding)mBinding);
    }

    @Override
    protected InfolistGridItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return InfolistGridItemBinding.inflate(inflater, parent, false);
    }


    class GridHolder extends BaseHolder<InfoBean> {

        InfolistGridItemBinding binding;

        public GridHolder(InfolistGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each cell is half the screen width after removing 34dp, with a 3:2 image. If
            // dp2px(34) is 102 on a 1080-pixel screen, the cell is 489 wide and the image 326
            // high.
            int screenWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) / 2;
            binding.gridItemImage.getLayoutParams().height = (screenWidth * 2) / 3;
        }

        @Override
        public void setData(InfoBean data, int position) {
            binding.gridItemTitle.setText(data.getInfotitle());
            String imgUrl = data.getImageurl();
            if (!StringUtils.isEmpty(imgUrl)) {
                // A comma-separated field keeps only its first entry, so "a.jpg,b.jpg" loads
                // a.jpg.
                if (imgUrl.contains(",")) {
                    imgUrl = imgUrl.split(",")[0];
                }
            } else {
                // An empty field still goes to the loader as an empty URL, so the loader call
                // always gets a string.
                imgUrl = "";
            }
            loadImage3_2(binding.gridItemImage,imgUrl);
        }
    }

    private void loadImage3_2(final ImageView imageView, String imageUrl){
        // The same default drawable serves as the placeholder, the error image and the image shown
        // when the flag is on.
        if (!issaveflowopen){
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        }else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }
}
