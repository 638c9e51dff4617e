/*
 * Shows info beans two to a row. notifyRefresh replaces the source list and notifyMore appends to
 * it; both regroup the whole list into rows of one or two beans, then ask the list to redraw.
 * getView reads the save-flow setting into a field before loadImage reads it, so loadImage relies
 * on getView having run first. A row holding one bean hides its right half.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InfoListTwoAdapter extends BaseAdapter {
    private Activity activity;
    private List<InfoBean> refreshList;
    /**
     * Replaced as a whole by getNewList; each inner list holds one or two beans, and getCount and
     * getItem work on these rows, not on single beans.
     */
    private List<ArrayList<InfoBean>> newlist = new ArrayList<>();//两两一组的集合
    /**
     * Written at the start of each getView and read by loadImage later in the same call.
     */
    private Boolean issaveflowopen;//是否开启省流量模式

   public InfoListTwoAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Example: 5 beans is odd, so the loop runs 5/2+1 = 3 times and builds [0,1], [2,3], [4]. Four
     * beans give [0,1], [2,3], and an empty list gives no rows.
     */
    private void getNewList(List<InfoBean> internetlist){
        ArrayList<ArrayList<InfoBean>> rows = new ArrayList<>();
        if (internetlist.size() % 2 == 0) {
            for (int i = 0; i < internetlist.size() / 2; i++) {
                ArrayList<InfoBean> row = new ArrayList<>();
                row.add(internetlist.get(2 * i));
                row.add(internetlist.get(2 * i + 1));
                rows.add(row);
            }
        } else {
            for (int i = 0; i < internetlist.size() / 2 + 1; i++) {
                ArrayList<InfoBean> row = new ArrayList<>();
                //最后一组，只添加一个，另一个位置不显示
                if (i == internetlist.size() / 2) {
                    row.add(internetlist.get(2 * i));
                } else {
                    row.add(internetlist.get(2 * i));
                    row.add(internetlist.get(2 * i + 1));
                }
                rows.add(row);
            }
        }
        newlist = rows;
    }
    
    /**
     * Keeps the caller's list itself, not a copy, so a later notifyMore appends into that same
     * list.
     */
    public void notifyRefresh(List<InfoBean> internetlist){
        refreshList = internetlist;
        getNewList(internetlist);
        notifyDataSetChanged();
    }
    
    /**
     * Needs an earlier notifyRefresh, or refreshList is null; the new beans are added to the end,
     * then the whole list is regrouped, so a formerly single last bean can gain a partner.
     */
    public void notifyMore(List<InfoBean> internetlist){
        refreshList.addAll(internetlist);
        getNewList(refreshList);
        notifyDataSetChanged();
    }

    public List<InfoBean> getList() {
        return refreshList;
    }

    @Override
    public int getCount() {
        return newlist.size();
    }

    @Override
    public Object getItem(int position) {
        return newlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Read on every call, so a changed setting takes effect at the next redraw.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);

        ArrayList<InfoBean> lists = newlist.get(position);
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_twopic, parent, false);
        }
        LinearLayout left_ll = ViewHolder.get(view, R.id.left_linear);
        LinearLayout right_ll = ViewHolder.get(view, R.id.right_linear);
        ImageView left_iv = ViewHolder.get(view, R.id.left_imageView);
        ImageView right_iv = ViewHolder.get(view, R.id.right_imageView);
        TextView left_tv = ViewHolder.get(view, R.id.left_tv);
        TextView right_tv = ViewHolder.get(view, R.id.right_tv);

        //设置imageview的高度为宽度的2/3
        int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 2;
        int height = width * 2 / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        left_iv.setLayoutParams(params);
        right_iv.setLayoutParams(params);

        InfoBean infos = lists.get(0);
        String left_title = infos.getInfotitle();

        String left_img = splitImgUrl(infos.getImageurl());

        //放入数据
        left_tv.setText(left_title);
        loadImage(left_iv,left_img);

        // 如果是一组最后一项，即数据是单数的时候，要隐藏右边的部分
        if (lists.size() == 1) {
            // INVISIBLE keeps the right half's space, so the left half stays the same width as in
            // full rows.
            right_ll.setVisibility(View.INVISIBLE);

        } else if (lists.size() == 2) {
            // Shown again because a recycled view may still carry INVISIBLE from a one-bean row.
            right_ll.setVisibility(View.VISIBLE);
            InfoBean infos1 = lists.get(1);
            String right_title = infos1.getInfotitle();
            String right_img = splitImgUrl(infos1.getImageurl());

            right_tv.setText(right_title);
            loadImage(right_iv,right_img);
                    
            right_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    //如果是多张图只取第一张图片
    private String splitImgUrl(String url) {
        String img_url = "";
        if (url != null && !"".equals(url)) {
            img_url = url;
            if (url.contains(",")) {
                img_url = url.split(",")[0];
            }
        }
        return img_url;
    }

    private void loadImage(ImageView imageView,String url) {
        // With save-flow on, nothing is fetched and only the placeholder drawable is shown.
        if (!issaveflowopen) {
            new LoaderUtils.Builder().into(imageView).load(url)
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }
}
