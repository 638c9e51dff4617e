/*
 * Lists day-ticket categories, each row showing the category name and a nested vertical list of
 * its cards bound through PurchaseDayTicketDetailAdapter. Taps on those cards are handled here. A
 * card with a disable message only gets a toast. A card with a URL first shows a notice in a
 * ShowWebViewDialog. After that, a card with an enable time opens PurchaseDetailActivity with that
 * time, while a card without one lets the user pick a start time in a date-time picker. Both paths
 * pass the time as "activity_time" and the card id as "daylyCardId".
 */
package com.tordevia.jnqrcodepay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.activity.PurchaseDetailActivity;
import com.tordevia.jnqrcodepay.entity.DayTicketInfo;
import com.tordevia.jnqrcodepay.entity.DayTicketType;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.tordevia.jnqrcodepay.widget.ShowWebViewDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * des     购买日票适配器
 */

public class PurchaseDayTicketAdapter extends BaseRecycleAdapter {

    /**
     * Reassigned on every bind, so it refers only to the adapter of the most recently bound row.
     */
    private PurchaseDayTicketDetailAdapter purchaseDayTicketDetailAdapter;
    private Context mContext;
    private List<DayTicketType> list;
    /**
     * Formats a picked start time to the minute for the "activity_time" extra.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public PurchaseDayTicketAdapter(List list, Context context) {
        super(list);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_purchase_day_ticket;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        holder.setItemText(holder.getView(R.id.tv_card_type),list.get(position).getName());
        // Rows are reused, so the nested list gets a fresh adapter holding this category's cards
        // on each bind.
        purchaseDayTicketDetailAdapter = new PurchaseDayTicketDetailAdapter(list.get(position).getCards(),mContext);
        ((RecyclerView)holder.getView(R.id.rl_card_view)).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Holders are reused, so the divider is added only when none is present; without this
        // check each rebind would stack another decoration.
        if (((RecyclerView)holder.getView(R.id.rl_card_view)).getItemDecorationCount() == 0) {
            ((RecyclerView)holder.getView(R.id.rl_card_view)).addItemDecoration(new MyDividerItemDecoration());
        }
        ((RecyclerView)holder.getView(R.id.rl_card_view)).setAdapter(purchaseDayTicketDetailAdapter);
        // The listener captures this bind's position and reads the card from the list at tap time,
        // so it sees whatever the list holds then.
        purchaseDayTicketDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // A non-empty disable message blocks the card entirely: it is shown as a toast and
                // no dialog, picker or activity follows.
                if (!TextUtils.isEmpty(list.get(position).getCards().get(pos).getDisableMsg())){
                    ToastUtils.show(mContext,list.get(position).getCards().get(pos).getDisableMsg());
                    return;
                }
                if (!TextUtils.isEmpty(list.get(position).getCards().get(pos).getUrl())){
                    //若开启的活动开启H5
                    ShowWebViewDialog showWebViewDialog = new ShowWebViewDialog(mContext);
                    showWebViewDialog.setTitle("活动须知")
                            .setUrl(list.get(position).getCards().get(pos).getUrl())
                            .setOnClickBottomListener(new ShowWebViewDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    showWebViewDialog.dismiss();
                                    // Runs after the user confirms the notice; the dialog is
                                    // closed first, then the same choice as the no-URL branch is
                                    // made.
                                    if(TextUtils.isEmpty(list.get(position).getCards().get(pos).getEnableTime())){
                                        //选择日期
                                        showTime(list.get(position).getCards().get(pos));
                                    }else {
                                        Intent intent = new Intent(mContext, PurchaseDetailActivity.class);
                                        intent.putExtra("activity_time",list.get(position).getCards().get(pos).getEnableTime());
                                        intent.putExtra("daylyCardId",list.get(position).getCards().get(pos).getDaylyCardId());
                                        mContext.startActivity(intent);
                                    }
                                }
                            }).show();
                }else {
                    // Without a URL the notice is skipped: an empty enable time lets the user pick
                    // one, otherwise the card's own time is sent unchanged.
                    if(TextUtils.isEmpty(list.get(position).getCards().get(pos).getEnableTime())){
                        //选择日期
                        showTime(list.get(position).getCards().get(pos));
                    }else {
                        Intent intent = new Intent(mContext, PurchaseDetailActivity.class);
                        intent.putExtra("activity_time",list.get(position).getCards().get(pos).getEnableTime());
                        intent.putExtra("daylyCardId",list.get(position).getCards().get(pos).getDaylyCardId());
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
    }

    /**
     * Opens a year-to-minute picker limited to the range from now to the end date, and on an
     * accepted choice starts PurchaseDetailActivity with the formatted time and this card's id.
     */
    private void showTime(DayTicketInfo dayTicketInfo) {
        Calendar selectedData = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so month 1 here is February.
        endDate.set(2099, 1, 1,0,0,0);//最后时间

        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long currentTimeMillis = System.currentTimeMillis();
                // Allows one minute of lag: at 10:30:45 a pick of 10:30:00 gives 10:31:00, which
                // is not earlier, and passes, while 10:29:00 gives 10:30:00 and is rejected with a
                // toast.
                if (date.getTime() + 1 * 60 * 1000 < currentTimeMillis){
                    //显示小于当前时间   时间错误
                    Log.e("激活时间",date.getTime()+"");
                    Log.e("当前时间",currentTimeMillis+"");
                    ToastUtils.show(mContext,mContext.getString(R.string.activity_time_));
                } else {
                    String time = sdf.format(date);
                    Log.e("选择得激活时间",time);
                    Intent intent = new Intent(mContext, PurchaseDetailActivity.class);
                    intent.putExtra("activity_time",time);
                    intent.putExtra("daylyCardId",dayTicketInfo.getDaylyCardId());
                    mContext.startActivity(intent);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setRangDate(selectedData,endDate)
                .build()
                .show();
    }





}
