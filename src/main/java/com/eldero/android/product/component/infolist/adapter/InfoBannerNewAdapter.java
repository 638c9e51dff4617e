/*
 * Supplies a single-row banner section to a vlayout DelegateAdapter, showing image URLs and titles
 * either in a full-width youth Banner or in an inset MZ-style pager. The type string given to the
 * constructor decides which holder is created. notifyRefresh swaps in new lists, and each bind
 * pushes them into the banner widget and starts it. When the stored issetting_saveflowopen flag is
 * true, every URL is replaced by the same local drawable. Clicks from either style reach the one
 * OnBannerClickListener as a page position.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.InfolistItemBannerBinding;
import com.eldero.android.product.databinding.InfolistItemBannerMzBinding;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class InfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private OnBannerClickListener mListener;
    /**
     * These start as empty lists so a bind before notifyRefresh still has lists to pass.
     * notifyRefresh replaces the references with the caller's lists rather than copying them.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Scratch list shared by both holder types. Each bind with the flag on clears it and refills
     * it with one placeholder resource per URL, so its size follows the current imageUrls.
     */
    private List<Integer> defaultImgs = new ArrayList<>();
    /**
     * Read once in the constructor, so changing the stored setting later does not affect this
     * adapter instance.
     */
    private Boolean issaveflowopen;
    private String type;

    private final int NORMAL_TYPE = 0;
    private final int MZ_TYPE = 1;

    public InfoBannerNewAdapter(LayoutHelper layoutHelper,String type) {
        mLayoutHelper = layoutHelper;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen",false);
        this.type = type;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the given lists as they are and rebinds the single item, so the banner is restarted
     * with them.
     */
    public void notifyRefresh(List<String> images,List<String> titles) {
        this.imageUrls = images;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==NORMAL_TYPE){
            return new BannerHolder(InfolistItemBannerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }else if(viewType==MZ_TYPE){
            return new BannerMzHolder(InfolistItemBannerMzBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }else {
            return new BannerHolder(InfolistItemBannerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder)holder).setData(imageUrls, titles);
        } else if (holder instanceof BannerMzHolder) {
            ((BannerMzHolder)holder).setData(imageUrls, titles);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole banner is one item, and all of its pages live inside the banner widget rather
        // than as separate rows.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "7" selects the plain banner and "8" the MZ pager. Any other value, including null,
        // falls back to the plain banner, which matches the else branch in onCreateViewHolder.
        if("7".equals(type)){
            return NORMAL_TYPE;
        }else if("8".equals(type)){
            return MZ_TYPE;
        }
        return NORMAL_TYPE;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        InfolistItemBannerBinding binding;

        public BannerHolder(InfolistItemBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            int screenWidth = ScreenUtils.getScreenWidth();
            // The height is half the screen width, so a 1080-pixel-wide screen gives a 540-pixel
            // banner.
            binding.itemBanner.getLayoutParams().height = screenWidth / 2;
            //设置banner样式
            binding.itemBanner.setBannerStyle(5);
            //设置图片加载器
            binding.itemBanner.setImageLoader(new GlideImageLoader());
            //设置banner动画效果
            binding.itemBanner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            binding.itemBanner.isAutoPlay(true);
            //设置轮播时间
            binding.itemBanner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            //设置指示器位置（当banner模式中有指示器时）
            binding.itemBanner.setIndicatorGravity(7);
        }
        /**
         * Runs on every bind: it reloads images and titles, restarts autoplay and replaces the
         * click listener.
         */
        public void setData(List<String> imageUrls,List<String> titles) {
            if (!issaveflowopen){
                binding.itemBanner.setImages(imageUrls);
            }else {
                // With the flag on, the URLs only set the page count, and every page shows the
                // same local drawable.
                defaultImgs.clear();
                for(int i= 0;i<imageUrls.size();i++){
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                binding.itemBanner.setImages(defaultImgs);
            }
            binding.itemBanner.setBannerTitles(titles);
            binding.itemBanner.start();
            // mListener is read at click time, so a listener set after binding still receives
            // clicks.
            binding.itemBanner.setOnBannerListener(position -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder{
        InfolistItemBannerMzBinding binding;
        public BannerMzHolder(InfolistItemBannerMzBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The MZ pager is 60dp narrower than the screen before halving. If dp2px(60) returns
            // 180, a 1080-pixel screen gives a 450-pixel height.
            int screenWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60));
            binding.itemBanner.getLayoutParams().height = screenWidth / 2;
            binding.itemBanner.setIndicatorVisible(false);
        }

        public void setData(List<String> imageUrls,List<String> titles) {
            if (!issaveflowopen){
                // The factory makes a fresh BannerViewHolder for each page. That holder then
                // receives either a URL string or, in the branch below, a drawable resource id.
                binding.itemBanner.setPages(imageUrls, () -> new BannerViewHolder());
            }else {
                defaultImgs.clear();
                for(int i= 0;i<imageUrls.size();i++){
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                JLog.v("="+defaultImgs.size());
                binding.itemBanner.setPages(defaultImgs, () -> new BannerViewHolder());
            }
            binding.itemBanner.start();
        }
    }

    /**
     * Builds and fills one MZ pager page. createView must run before onBind, because onBind uses
     * the ImageView that createView stores.
     */
    class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // The click listener is reattached on each bind so that it reports this page's
            // position.
            mImageView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });

            // Images are center-cropped and then given 20-pixel rounded corners, and the disk
            // cache keeps the transformed result. A failed load shows the default drawable.
            RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
                .error(R.drawable.general_default_imagebg2_1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Integer data comes from defaultImgs when the flag is on, and anything else is cast
            // to String. The pages list must therefore hold only URLs or resource ids.
            if (data instanceof Integer) {
                Glide.with(context)
                        .load((Integer) data)
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(mImageView);
            } else {
                Glide.with(context)
                        .load((String) data)
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(mImageView);
            }
        }
    }

    /**
     * Receives the page position reported by whichever banner style is showing.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }
}
