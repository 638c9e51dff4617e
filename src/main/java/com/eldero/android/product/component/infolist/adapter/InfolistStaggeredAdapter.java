/*
 * Lists info beans one per cell with a title and an image whose height follows the loaded
 * picture's aspect ratio. notifyRefresh replaces the list and notifyMore appends to it, each then
 * redrawing. getView uses the first image URL unless the URL is empty or save-flow mode is on, in
 * which case it shows a half-height placeholder. Tapping a cell opens the bean, skipping double
 * clicks.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.transition.Transition;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.loader.SimpleTarget;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InfolistStaggeredAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Starts empty so getCount is 0 before any refresh; notifyRefresh then swaps in the caller's
     * own list, which notifyMore appends into.
     */
    private List<InfoBean> internetlist = new ArrayList<>();

    public InfolistStaggeredAdapter(Activity activity) {
        this.activity = activity;
    }
    
    public void notifyRefresh(List<InfoBean> list){
        this.internetlist = list;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfoBean> list){
        internetlist.addAll(list);
        notifyDataSetChanged();
    }

    public List<InfoBean> getList() {
        return internetlist;
    }

    @Override
    public int getCount() {
        return internetlist.size();
    }

    @Override
    public Object getItem(int position) {
        return internetlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean saveFlowOpen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        final InfoBean bean = internetlist.get(position);
        String newsTitle = bean.getInfotitle();
        
        String yuantuImgUrl = bean.getImageurl();
        // An empty string marks "no image", so a missing URL and save-flow mode both take the
        // placeholder branch below.
        if(yuantuImgUrl != null && !"".equals(yuantuImgUrl) && !saveFlowOpen){
            if (yuantuImgUrl.contains(",")) {
                yuantuImgUrl = yuantuImgUrl.split(",")[0];
            }
        } else {
            yuantuImgUrl = "";
        }
        
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_staggered_item, null);
        }
        final ImageView imageView = ViewHolder.get(convertView, R.id.news_pic);
        TextView textView = ViewHolder.get(convertView,R.id.news_title);
        textView.setText(newsTitle);

        convertView.setOnClickListener(v -> {

        });

        if(!"".equals(yuantuImgUrl)){
            imageView.setVisibility(View.VISIBLE);
            new LoaderUtils.Builder().into(imageView)
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .load(yuantuImgUrl.replace("_middle","_big"))
                    .show(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            //按图片宽高比设置imageview的高度
                            int imgwidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
                            int imgheight = imgwidth*bitmap.getHeight()/bitmap.getWidth();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgwidth, imgheight);
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(bitmap);
                        }
                    });
        } else {
            //设置imageview的高度为宽度的1/2
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
            int height = width / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }

        // This listener replaces any set earlier on this view, including on a recycled view, so a
        // tap opens the bean bound in this call.
        convertView.setOnClickListener(v -> {

            if(DoubleClickUtils.isDoubleClick()){
                return;
            }

            ListIntentMethod.intentActivity(activity, bean, "");
        });
        return convertView;
    }
}
