/*
 * Binds the cards of one day-ticket category inside a row of PurchaseDayTicketAdapter, showing
 * each card's name, logo, price, optional tag and optional detail. getItemViewType picks the
 * layout from whether the card has a detail text, and bindData fills the detail only in that case.
 */
package com.tordevia.jnqrcodepay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.entity.DayTicketInfo;
import com.tordevia.jnqrcodepay.util.MathUtil;

import java.util.List;

/**
 * des     购买日票适配器
 */

public class PurchaseDayTicketDetailAdapter extends BaseRecycleAdapter {

    private Context mContext;
    private List<DayTicketInfo> list;

    public PurchaseDayTicketDetailAdapter(List list, Context context) {
        super(list);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int type) {
        // Type 0 (no detail) uses item_inner_day_ticket_view2; type 1 (with detail) uses
        // item_inner_day_ticket_view1.
        return type == 0 ? R.layout.item_inner_day_ticket_view2 : R.layout.item_inner_day_ticket_view1;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        //设置 日票类型 金额
        holder.setItemText(holder.getView(R.id.tv_card_recharge_type),list.get(position).getName());
        String tag = list.get(position).getTag();
        // Visibility is set in both branches because a reused row may carry the previous card's
        // state.
        if (TextUtils.isEmpty(tag)){
            holder.getView(R.id.tv_discount_tip).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_discount_tip).setVisibility(View.VISIBLE);
            holder.setItemText(holder.getView(R.id.tv_discount_tip),tag);
            // Only the last card's tag gets this background; a reused row loses it again.
            holder.getView(R.id.tv_discount_tip).setBackgroundResource(position == list.size()-1 ? R.drawable.shape_ticket_bg : 0);
        }
        Glide.with(mContext).load(list.get(position).getLogo()).into((ImageView) holder.getView(R.id.im_car_icon));
        // The stored price is passed through MathUtil.divideDoubleToString with divisor "100" and
        // scale 2 before filling the ticket_money format.
        holder.setItemText(holder.getView(R.id.tv_ticket_price),String.format(mContext.getString(R.string.ticket_money), MathUtil.divideDoubleToString(list.get(position).getPrice(),"100",2)));
        // Only rows of type 1 reach this, since their type is chosen by the same empty-detail
        // test.
        if (!TextUtils.isEmpty(list.get(position).getDetail())) {
            //显示 详情
            holder.setItemText(holder.getView(R.id.tv_content), list.get(position).getDetail());
        }
    }

    @Override
    public int getItemViewType(int position) {
        //有详情 展示不一致的数据
        if (TextUtils.isEmpty(list.get(position).getDetail())) {
            return 0;
        }
        return 1;
    }
}
