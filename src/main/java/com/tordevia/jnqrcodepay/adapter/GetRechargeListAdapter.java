/*
 * Lists one card's recharge bills, and tapping a row opens OrderDetail with that bill's
 * rechargeId. Each row shows the name, the amount divided by 100, the reformatted order time, and
 * a state label chosen from rechargeState and the card main type. It also holds a payment flow.
 * ToPay posts a signed JSON request and keeps the returned payUrl and rechargeId in fields. For
 * pay type "0" it sends message 1 to the handler, which calls PayTool.Pay; on its success
 * callback, queryRecharge asks for the result, shows a toast and broadcasts REFRESH_LIST. The
 * fields PayUrl and orderNo carry state between these steps, so they must be filled before message
 * 1 is handled.
 */
package com.tordevia.jnqrcodepay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.activity.OrderDetail;
import com.tordevia.jnqrcodepay.alipay.CallBackNull;
import com.tordevia.jnqrcodepay.entity.RechargeBillList;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.util.Const;
import com.tordevia.jnqrcodepay.util.CryptValiUtil;
import com.tordevia.jnqrcodepay.util.MathUtil;
import com.tordevia.jnqrcodepay.util.PayTool;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.ResultHandleUtil;
import com.tordevia.jnqrcodepay.util.TimeUtils;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.tordevia.jnqrcodepay.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRechargeListAdapter extends BaseRecycleAdapter {

    private List<RechargeBillList> list;
    private Activity context;
    private String cardId;
    /**
     * sdf parses the server's orderTime and format_New formats it for display. The M pattern has
     * no leading zero while dd keeps one, so month 3, day 5 shows as "/3/05" after the year.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format_New = new SimpleDateFormat("yyyy/M/dd HH:mm:ss");
    private String PayUrl;
    private String orderNo;
    /**
     * One loading dialog is created with the adapter and shown only while queryRecharge is
     * running.
     */
    private LoadingDialog dialog;

    public GetRechargeListAdapter(Activity context, List data, String cardId) {
        super(data);
        this.list = data;
        this.context = context;
        this.cardId = cardId;
        dialog = new LoadingDialog(context);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.record_item;
    }

    @Override
    protected void bindData(BaseRecycleAdapter.BaseViewHolder holder, int position) {
        // The same state string drives both the amount line and the label further down.
        String rechargeState=list.get(position).getRechargeState();
        holder.setItemText(holder.getView(R.id.record_type),list.get(position).getName());
        holder.getView(R.id.record_vehicle_no).setVisibility(View.GONE);
        if(rechargeState.equals("10")){
            // The amount is the money value passed to MathUtil.divideDoubleToString with divisor
            // "100" and scale 2, then inserted into the consume_money format.
            holder.setItemText(holder.getView(R.id.money),String.format(context.getString(R.string.consume_money), MathUtil.divideDoubleToString(list.get(position).getMoney(),"100",2)));
        }else {
            holder.setItemText(holder.getView(R.id.money),String.format(context.getString(R.string.consume_money), MathUtil.divideDoubleToString(list.get(position).getMoney(),"100",2)));
        }
        String orderTime=list.get(position).getOrderTime();
        // If orderTime does not match yyyy-MM-dd HH:mm:ss, the exception is only printed and time
        // stays empty, so the date view is cleared rather than keeping a recycled row's value.
        String time="";
        try {
            Date date=sdf.parse(orderTime);
            time =format_New.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setItemText(holder.getView(R.id.date),time);
        TextView tv_state=(TextView) holder.getView(R.id.bill_state);
        int cardType=list.get(position).getCardMainType();
        // Main types 1 and 2 map the same codes to partly different strings (for example "2" is
        // recharge_success for type 1 but invalid for type 2), and only type 2 has codes "11" and
        // "12". Any other type or code leaves tv_state with the text it already had.
        if(1==cardType){
            if(rechargeState.equals("0"))tv_state.setText(context.getString(R.string.wait_pay));
            if(rechargeState.equals("1")) tv_state.setText(context.getString(R.string.click_finish));
            if(rechargeState.equals("2"))tv_state.setText(context.getString(R.string.recharge_success));
            if(rechargeState.equals("3"))tv_state.setText(context.getString(R.string.recharge_fail));
            if(rechargeState.equals("5"))tv_state.setText(context.getString(R.string.refunding));
            if(rechargeState.equals("6"))tv_state.setText(context.getString(R.string.wait_refund));
            if(rechargeState.equals("7"))tv_state.setText(context.getString(R.string.refund_success));
            if(rechargeState.equals("8"))tv_state.setText(context.getString(R.string.refund_failed));
            if(rechargeState.equals("9"))tv_state.setText(context.getString(R.string.canceled));
            if(rechargeState.equals("10"))tv_state.setText(context.getString(R.string.refund_success));
        }else if(2==cardType){
            if(rechargeState.equals("0"))tv_state.setText(context.getString(R.string.wait_pay));
            if(rechargeState.equals("1"))tv_state.setText(context.getString(R.string.click_finish));
            if(rechargeState.equals("2"))tv_state.setText(context.getString(R.string.invalid));
            if(rechargeState.equals("3"))tv_state.setText(context.getString(R.string.ticket_fail));
            if(rechargeState.equals("5"))tv_state.setText(context.getString(R.string.refund_in_progress));
            if(rechargeState.equals("6"))tv_state.setText(context.getString(R.string.refund_money_in_progress));
            if(rechargeState.equals("7"))tv_state.setText(context.getString(R.string.refund_success));
            if(rechargeState.equals("8"))tv_state.setText(context.getString(R.string.refund_fail));
            if(rechargeState.equals("9"))tv_state.setText(context.getString(R.string.canceled));
            if(rechargeState.equals("10"))tv_state.setText(context.getString(R.string.refund_success));
            if(rechargeState.equals("11"))tv_state.setText(context.getString(R.string.in_force));
            if(rechargeState.equals("12"))tv_state.setText(context.getString(R.string.to_be_effective));
        }

        //订单详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. If setOnItemClickListener has been
                // called, the base class attaches its own click handler after bindData, and that
                // handler replaces this one.
                Intent intent=new Intent(context, OrderDetail.class);
                intent.putExtra("rechargeId",list.get(position).getRechargeId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Builds the recharge body from the adapter's cardId and the given money, payType and
     * rechargeId. A JSONException while building is only printed, and the request still goes out
     * with whatever fields were added.
     */
    private void ToPay(String rechargeId, final String money,final String payType) {
        JSONObject paramJson=new JSONObject();
        try {
            paramJson.put("cardId",cardId);
            paramJson.put("money",money);
            paramJson.put("payType",payType);
            paramJson.put("rechargeId",rechargeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same date string goes into the Date header and into the signature, so both must come
        // from this one call.
        String date= TimeUtils.zeroZoneTime();

        OkHttpUtils.postString().url(Const.BASE+Const.recharge)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("POST", Const.BASE+Const.recharge,date,paramJson.toString()).toLowerCase())
                .content(paramJson.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject backJson=new JSONObject(response);
                            // payUrl and rechargeId from the reply are kept in fields because the
                            // handler reads them later. A reply missing either key lands in the
                            // catch and shows pay_fail.
                            PayUrl = backJson.getString("payUrl");
                            orderNo= backJson.getString("rechargeId");
                            // Only pay type "0" goes on to payment. Other types store the fields
                            // and stop here.
                            if(payType.equals("0"))
                                handler.sendEmptyMessage(1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(context, R.string.pay_fail);
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        // Error code "1000" shows the sign_error toast, and every other code goes
                        // to ResultHandleUtil.
                        if("1000".equals(errCode))
                            ToastUtils.show(context,context.getString(R.string.sign_error));
                        else ResultHandleUtil.handle(context, errCode, errMsg);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int i) {
                        // A transport failure shows net_bad and nothing is retried.
                        ToastUtils.show(context,context.getString(R.string.net_bad));
                    }
                });
    }

    /**
     * 查询充值结果
     * @param orderNo
     */
    private void queryRecharge(String orderNo) {
        dialog.show();
        String date=TimeUtils.zeroZoneTime();
        // orderNo is appended as a path segment, and that same URL is signed with an empty body
        // because this is a GET.
        OkHttpUtils.get().url(Const.BASE+Const.queryRecharge+"/"+orderNo)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign",CryptValiUtil.getSign("GET",Const.BASE+Const.queryRecharge+"/"+orderNo,date,"").toLowerCase())
                .build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                // Any success reply counts as a completed recharge, and the response body is not
                // read.
                dialog.dismiss();
                ToastUtils.show(context.getString(R.string.recharge_success));
                Intent intent=new Intent();
                intent.putExtra("refresh","refresh");
                // Receivers registered for the REFRESH_LIST action get the extra refresh=refresh
                // and can reload their list.
                intent.setAction("REFRESH_LIST");
                context.sendBroadcast(intent);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                dialog.dismiss();
                if("1000".equals(errCode))
                    ToastUtils.show(context,context.getString(R.string.sign_error));
                else ResultHandleUtil.handle(context, errCode, errMsg);
            }

            @Override
            public void onFail(Call call, Exception e, int i) {
                dialog.dismiss();
                ToastUtils.show(context,context.getString(R.string.net_bad));
            }
        });
    }


    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * adapter, so message 1 sent from the network callback runs PayTool.Pay on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Pay receives "1", a success callback that queries the stored orderNo, a failure
                // callback that shows pay_fail, and the stored PayUrl.
                PayTool.Pay(context, "1", new CallBackNull() {
                    @Override
                    public void run() {
                        queryRecharge(orderNo);
                    }
                }, new CallBackNull() {
                    @Override
                    public void run() {
                        ToastUtils.show(context, R.string.pay_fail);
                    }
                }, PayUrl);
            }
        }
    };
}
