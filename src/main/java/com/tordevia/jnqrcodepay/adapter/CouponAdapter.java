/*
 * Fills each item_coupon row from the CouponInfo at that position: discount, name, introduction
 * and end date as text, plus a checked or unchecked radio image chosen by getSelect(). The same
 * layout is used for both view types, so the base class's last-row type makes no difference here.
 */
package com.tordevia.jnqrcodepay.adapter;

import android.content.Context;

import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.entity.CouponInfo;

import java.util.List;

public class CouponAdapter extends BaseRecycleAdapter {
    /**
     * This is the same list object the base class holds, typed as CouponInfo so bindData can call
     * its getters.
     */
    private List<CouponInfo> list;
    private Context context;

    public CouponAdapter(Context context , List data) {
        super(data);
        this.list = data;
        this.context = context;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_coupon;
    }

    @Override
    protected void bindData(BaseRecycleAdapter.BaseViewHolder holder, int position) {

        holder.setItemText(holder.getView(R.id.tv_discount),list.get(position).getDisCount());
        holder.setItemText(holder.getView(R.id.tv_coupon),list.get(position).getName());
        holder.setItemText(holder.getView(R.id.tv_select_type),list.get(position).getIntroduction());
        holder.setItemText(holder.getView(R.id.tv_type_validity_time),list.get(position).getEndDate());
        // The background is set in both branches, so a recycled row never keeps the previous
        // item's check mark.
        if (list.get(position).getSelect()){
            holder.getView(R.id.im_select).setBackgroundResource(R.mipmap.radio_check);
        }else {
            holder.getView(R.id.im_select).setBackgroundResource(R.mipmap.radio_uncheck);
        }
    }
}
