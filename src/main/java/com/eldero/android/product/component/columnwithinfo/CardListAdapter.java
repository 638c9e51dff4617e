/*
 * Renders a flat list of InfoBean rows in four layouts: category header rows, a top card directly
 * under a header, cards with a picture, and text-only cards. getItemViewType picks the layout from
 * the row's info id, the previous row's info id and the image URL. getView calls it again to
 * inflate or reuse the matching layout and then fill it. When the stored data-saving setting is
 * on, a placeholder is shown instead of loading the image, and that setting is read again for
 * every row. notifyChanged replaces the whole list at once.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends BaseAdapter {
    /**
     * The four type codes must stay within 0 to 3, because getViewTypeCount reports 4 and ListView
     * recycles views separately for each type.
     */
    private final int listtypetop = 0;		//默认圆角样式
    private final int listtypeleftpic = 1;    //带图片样式
    private final int listtypeleftnopic = 2;    //不带图片样式
    private final int listtypecolumn = 3;    //只有标题

    private Activity activity;
    private List<InfoBean> list;
    /**
     * Boxed flag that is assigned only in getItemViewType and read in loadImage2_1. It is null
     * until the first type lookup.
     */
    private Boolean issaveflowopen;
    /**
     * These three are filled once by computeViewSize in the constructor.
     */
    double density;    //实际密度
    int windowHeight;    //屏高
    int windowWidth;    //屏宽

    public CardListAdapter(Activity activity) {
        // The list starts empty, so getCount works before the first notifyChanged.
        this.list = new ArrayList<>();
        this.activity = activity;
        computeViewSize();
    }

    public void notifyChanged(List<InfoBean> list) {
        // Keeps the caller's list object itself, not a copy, so the caller and the adapter share
        // it.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<InfoBean> getList() {
        return this.list;
    }

    @Override
    public int getCount() {
        // Throws if notifyChanged was given null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not stay stable when the list is replaced.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Read again on every call, so a change to the setting applies to the next rows drawn.
        // getView depends on this call running before loadImage2_1.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        String imageUrl = list.get(position).getImageurl();
        // Example: for rows [header with empty id, A with image, B without image] the types come
        // out as 3, 0 and 2. A row that has an id and sits at position 0 is always type 1, even
        // when it has no image.
        String infoId = list.get(position).getInfoId();
        //信息id为null或者为空，则类型为类目
        if (infoId == null || "".equals(infoId)) {
            return listtypecolumn;
        }
        //不是第一条数据，则判断当前数据的前一条数据类型
        if (position > 0) {
            String beforeinfoid = list.get(position - 1).getInfoId();
            //前一条为类目信息，则类型为圆角样式
            if (beforeinfoid == null || "".equals(beforeinfoid)) {
                return listtypetop;
            }
        } else {//第一条数据为带图片样式
            return listtypeleftpic;
        }
        //图片地址为null或者为空，则为无图片样式
        if (StringUtils.isEmpty(imageUrl)) {
            return listtypeleftnopic;
        } else {//剩下的数据，为有图片样式
            return listtypeleftpic;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoBean vo = list.get(position);
        String imageUrl = vo.getImageurl();
        String infotime = vo.getTime();
        String infotitle = vo.getInfotitle();
        String infosource = vo.getSource();
        int currentViewType = getItemViewType(position);
        // convertView is only reused for a row of the same type, so each case can assume that an
        // existing view already has its own layout.
        switch (currentViewType) {
            case listtypetop://默认圆角样式
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_top, null);
                }
                ImageView image = ViewHolder.get(convertView, R.id.card_item_image);
                TextView item_title = ViewHolder.get(convertView, R.id.card_item_title);
                TextView item_time = ViewHolder.get(convertView, R.id.card_item_time);
                String time = "";
                if (infotime != null && !"".equals(infotime)) {
                    // The time is stored as a numeric string and parsed with Long.parseLong, which
                    // throws NumberFormatException on any other text. A null or empty time is
                    // shown as it is.
                    time = TimeUtils.formatDate2(Long.parseLong(infotime));
                } else {
                    time = infotime;
                }
                String pic = "";
                // Only the first of several comma-separated URLs is shown; for example,
                // "a.jpg,b.jpg" loads "a.jpg". A null URL is passed on as null.
                if(imageUrl != null && imageUrl.contains(",")){
                    pic = imageUrl.split(",")[0];
                }else{
                    pic = imageUrl;
                }
                item_title.setText(infotitle);
                item_time.setText(time);
                loadImage2_1(image, pic);
                break;
            case listtypeleftpic://带图片样式
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_leftpic, null);
                }
                ImageView item_image = ViewHolder.get(convertView, R.id.card_infolist_item_image);
                TextView title = ViewHolder.get(convertView, R.id.card_infolist_item_title);
                TextView time1 = ViewHolder.get(convertView, R.id.card_infolist_item_time);
                TextView source = ViewHolder.get(convertView, R.id.card_infolist_item_source);
                String time1_ = "";
                if (infotime != null && !"".equals(infotime)) {
                    time1_ = TimeUtils.formatDate2(Long.parseLong(infotime));
                } else {
                    time1_ = infotime;
                }
                String pic1 = "";
                if(imageUrl != null && imageUrl.contains(",")){
                    pic1 = imageUrl.split(",")[0];
                }else{
                    pic1 = imageUrl;
                }
                title.setText(infotitle);
                time1.setText(time1_);
                source.setText(infosource);
                loadImage2_1(item_image, pic1);
                break;
            case listtypeleftnopic://不带图片样式
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_nopic, null);
                }
                TextView title2 = ViewHolder.get(convertView, R.id.card_infolist_item_title);
                TextView time2 = ViewHolder.get(convertView, R.id.card_infolist_item_time);
                TextView source2 = ViewHolder.get(convertView, R.id.card_infolist_item_source);
                String time2_ = "";
                if (infotime != null && !"".equals(infotime)) {
                    time2_ = TimeUtils.formatDate2(Long.parseLong(infotime));
                } else {
                    time2_ = infotime;
                }
                title2.setText(infotitle);
                time2.setText(time2_);
                source2.setText(infosource);
                break;
            case listtypecolumn://分类名称样式
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_column, null);
                }
                LinearLayout title_ll = ViewHolder.get(convertView, R.id.card_top_ll);
                TextView title3 = ViewHolder.get(convertView, R.id.card_title);
                TextView time31 = ViewHolder.get(convertView, R.id.card_time);

                String time3_ = "";
                if (infotime != null && !"".equals(infotime)) {
                    time3_ = TimeUtils.formatDate2(Long.parseLong(infotime));
                } else {
                    time3_ = infotime;
                }

                // The info type decides which parts of the header block appear. For any value
                // other than 0 to 3 no visibility is set, so a reused view keeps whatever its
                // previous row set.
                String parenttime = vo.getInfoType();
                if ("0".equals(parenttime)) {//0显示栏目和时间
                    title_ll.setVisibility(View.VISIBLE);
                    title3.setVisibility(View.VISIBLE);
                    time31.setVisibility(View.VISIBLE);
                    title3.setText(vo.getResName());
                    time31.setText(time3_);
                } else if ("1".equals(parenttime)) {//1隐藏栏目
                    title_ll.setVisibility(View.VISIBLE);
                    title3.setVisibility(View.GONE);
                    time31.setVisibility(View.VISIBLE);
                    time31.setText(time3_);
                } else if ("2".equals(parenttime)) {//2隐藏时间
                    title_ll.setVisibility(View.VISIBLE);
                    title3.setVisibility(View.VISIBLE);
                    time31.setVisibility(View.GONE);
                    title3.setText(vo.getResName());
                } else if ("3".equals(parenttime)) {//3隐藏整个栏目块
                    title_ll.setVisibility(View.GONE);
                }

                break;
        }
        return convertView;
    }

    private void loadImage2_1(final ImageView imageView, String url) {
        // With data saving on, only the placeholder is set and no load is started. The same
        // drawable also serves as the placeholder and the error image when loading.
        if (!issaveflowopen) {
            new LoaderUtils.Builder().into(imageView).load(url)
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    private void computeViewSize() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // densityDpi divided by the 160 dpi baseline gives the scale factor; for example, 480 dpi
        // gives 3.0.
        density = dm.densityDpi / 160.0;
        windowHeight = dm.heightPixels;
        windowWidth = dm.widthPixels;
    }

}
