/*
 * Shows a vertical list of resource sections, where each ResourceBean becomes either a one-image
 * banner row or a titled grid of its apps, depending on its resource type string. getItemViewType
 * maps each entry to BANNER or LIST, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it from the entry at that position. setData swaps the backing list and
 * redraws every row. setTitle only stores the heading used by banner rows and triggers no redraw,
 * so it should be called before those rows bind. Each list row owns a nested LifeGridAdapter laid
 * out in three columns.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.AdapterLifeAppBannerBinding;
import com.eldero.android.product.databinding.AdapterLifeAppListBinding;
import com.eldero.android.product.utils.CornerBannerImageLoader;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class LifeAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; their values
     * mirror the resource type strings "1" and "3".
     */
    private static final int BANNER = 1;
    private static final int LIST = 3;
    /**
     * One heading shared by every banner row, not a per-item value.
     */
    private String title;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<ResourceBean> list = new ArrayList<>();

    public void setData(List<ResourceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "1" selects the banner row; "3" and any other string fall through to the list row,
        // so "2", for example, yields LIST.
        String type = list.get(position).getResourceType();
        switch (type) {
            case "1":
                return BANNER;
            case "3":
            default:
                return LIST;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case BANNER:
                return new BannerViewHolder(AdapterLifeAppBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case LIST:
                return new AppViewHolder(AdapterLifeAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // getItemViewType only ever returns BANNER or LIST, so this branch is only a fallback
            // that builds the same holder as LIST.
            default:
                return new AppViewHolder(AdapterLifeAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            // The banner gets a one-element image list built from the entry's category image URL,
            // so it shows a single slide.
            List<String> imgs = new ArrayList<>();
            imgs.add(list.get(position).getCateimgUrl());
            BannerViewHolder viewHolderNew = ((BannerViewHolder) holder);
            viewHolderNew.binding.title.setText(title);
            viewHolderNew.binding.itemBanner.setImages(imgs);
            viewHolderNew.binding.itemBanner.start();
            viewHolderNew.binding.itemBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position1) {
                }
            });
        }

        // The two checks are independent, and a holder matches at most one of them.
        if (holder instanceof AppViewHolder) {
            AppViewHolder viewHolderDesp = ((AppViewHolder) holder);
            viewHolderDesp.binding.title.setText(list.get(position).getResourceName());
            // The nested grid is handed this entry's apps on every bind, because a recycled holder
            // may last have shown a different section.
            viewHolderDesp.gridAdapter.setData(list.get(position).getApps());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class AppViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created once per holder, so the grid adapter lives as long as the holder and only its
         * data changes on bind.
         */
        LifeGridAdapter gridAdapter = new LifeGridAdapter();
        AdapterLifeAppListBinding binding;


        AppViewHolder(AdapterLifeAppListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            binding.grid.setAdapter(gridAdapter);

        }

    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        AdapterLifeAppBannerBinding binding;

        BannerViewHolder(AdapterLifeAppBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Height is a quarter of 70% of the screen width minus 24dp; on a 1080px-wide screen
            // at 3x density that is (756 - 72) / 4 = 171px.
            int h = (int) (((ScreenUtils.getScreenWidth() * 0.7) - DensityUtils.dp2px(24)) / 4);//高度根据屏幕宽度
            binding.itemBanner.getLayoutParams().height = h;
            //设置banner样式
            binding.itemBanner.setBannerStyle(1);
            binding.itemBanner.setImageLoader(new CornerBannerImageLoader());
            //设置banner动画效果
            binding.itemBanner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            binding.itemBanner.isAutoPlay(true);
            //设置轮播时间
            binding.itemBanner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            //设置指示器位置（当banner模式中有指示器时）
            binding.itemBanner.setIndicatorGravity(6);
        }
    }
}
