/*
 * Lists riding records, showing the line number, bus number, paid amount, pay type and a
 * reformatted pay time on each row.
 */
package com.tordevia.jnqrcodepay.adapter;

import android.content.Context;

import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.entity.RidingRecordList;
import com.tordevia.jnqrcodepay.util.MathUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RidingRecordAdapter extends BaseRecycleAdapter {

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The output month has no leading zero while the day keeps one, so month "03" and day "05"
     * print as "3" and "05".
     */
    SimpleDateFormat format_New = new SimpleDateFormat("yyyy/M/dd HH:mm:ss");

    private Context context;
    private List<RidingRecordList> list;

    public RidingRecordAdapter(Context context, List list) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.record_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        holder.setItemText(holder.getView(R.id.record_type),list.get(position).getLineNo());
        holder.setItemText(holder.getView(R.id.record_vehicle_no),String.format(context.getString(R.string.vehicle_no),list.get(position).getBusNo()));
        // The paid value goes through MathUtil.divideDoubleToString with divisor "100" and scale 2
        // before filling the consume_money format.
        holder.setItemText(holder.getView(R.id.money),String.format(context.getString(R.string.consume_money),MathUtil.divideDoubleToString(list.get(position).getPaid(),"100",2)));//消费金额
        String payTime = list.get(position).getPayTime();
        // The pay time is expected in the sdf pattern; the parsed millis are formatted as a Long,
        // which DateFormat accepts as a Number.
        try {
            Date parse = sdf.parse(payTime);
            payTime = format_New.format(parse.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable time leaves the date field blank rather than showing the raw string.
            payTime = "";
        }
        holder.setItemText(holder.getView(R.id.date),payTime);
        holder.setItemText(holder.getView(R.id.bill_state),list.get(position).getPayType());

    }


}
