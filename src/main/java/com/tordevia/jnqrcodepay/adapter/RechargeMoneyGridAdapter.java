/*
 * Shows recharge amounts in a grid. Every row but the last shows a recharge amount, a selling
 * amount and a selected state, while the last row holds an input field for a custom amount. That
 * field is captured once and passed to the hosting context through SaveEditListener, and getView
 * returns it.
 */
package com.tordevia.jnqrcodepay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.entity.Money;
import com.tordevia.jnqrcodepay.listener.SaveEditListener;

import java.util.List;

public class RechargeMoneyGridAdapter extends BaseRecycleAdapter {

    private Context mContext;
    private List<Money> list;
    private EditText money_num;

    public RechargeMoneyGridAdapter(List list, Context context) {
        super(list);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int type) {

        return type == 0 ? R.layout.recharge_money_grid_item :R.layout.recharge_money_grid_other_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        // The context must implement SaveEditListener or the cast fails; the field is captured
        // only on the first bind of the last row.
        if (position==list.size()-1&&money_num==null){
            money_num = (EditText)holder.getView(R.id.recharge_money);
            ((SaveEditListener)mContext).SaveEdit(money_num);
        }

        if (position != list.size() - 1) {
            holder.setItemText(holder.getView(R.id.money_num), String.format(mContext.getString(R.string.yuan), list.get(position).getRechargeMoneyYuan()));
            holder.setItemText(holder.getView(R.id.tv_sell_money), String.format(mContext.getString(R.string.sell_money), list.get(position).getSellMoneyYuan()));

            // Type 1 marks the selected amount; other rows are set unselected because rows are
            // reused.
            if (list.get(position).getType()==1){
                ((LinearLayout)holder.getView(R.id.lin_money)).setSelected(true);
            }else {
                ((LinearLayout)holder.getView(R.id.lin_money)).setSelected(false);
            }
        }

    }

    /**
     * Returns null until the last row has been bound.
     */
    public View getView(){
        return money_num;
    }

}
