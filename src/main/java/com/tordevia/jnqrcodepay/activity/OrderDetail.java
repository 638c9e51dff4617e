/*
 * Shows one recharge or ticket-purchase order and lets the user pay for it, confirm it, or request
 * or cancel a refund. initView reads the order id from the launching intent and calls getDetail.
 * getDetail parses the reply into rechargeBill, and updateView then fills the views and picks
 * which button shows and what label it carries. onClick decides what to do by reading those button
 * labels back, so updateView's labels drive every action. Payment runs ToPay, then handler message
 * 1, then PayTool.Pay, then queryRecharge. Every request carries the same headers plus a Sign
 * built from method, URL, time and body.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.alipay.CallBackNull;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.entity.RechargeBillList;
import com.tordevia.jnqrcodepay.entity.RechargeUrlInfo;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.ConnectionDetector;
import com.tordevia.jnqrcodepay.util.Const;
import com.tordevia.jnqrcodepay.util.CryptValiUtil;
import com.tordevia.jnqrcodepay.util.MathUtil;
import com.tordevia.jnqrcodepay.util.PayTool;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.ResultHandleUtil;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;
import com.tordevia.jnqrcodepay.util.TimeUtils;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.tordevia.jnqrcodepay.widget.ConfirmDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetail extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_back;
    private TextView tv_title;
    private ImageView im_car_icon;
    private TextView tv_card_recharge_type;//卡类名称
    private TextView tv_content;
    private TextView tv_ticket_state;
    private TextView tv_money_right;
    private TextView tv_ticket_no_right;//卡编号
    private TextView tv_activity_time_right;
    private TextView tv_ticket_no_left;//卡no
    private Button btn_apply_refund;
    private Button btn_to_pay;
    private TextView tv_activity_time_left;
    /**
     * Order parsed in getDetail; updateView, the dialog in onClick and ToPay all read it
     * afterwards.
     */
    private RechargeBillList rechargeBill;
    /**
     * Payment link from the ToPay response, consumed by the handler when it starts the payment.
     */
    private String payUrl;
    /**
     * Starts as the intent extra and is appended to every GET URL; ToPay replaces it with the id
     * the server returns, so a later queryRecharge checks that id.
     */
    private String rechargeId;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * message 1 is handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // On PayTool's success callback the order is re-queried through queryRecharge; on
                // its failure callback only a pay-failed toast appears.
                PayTool.Pay(OrderDetail.this, "1", new CallBackNull() {
                    @Override
                    public void run() {
                        queryRecharge();
                    }
                }, new CallBackNull() {
                    @Override
                    public void run() {
                        ToastUtils.show(mContext, R.string.pay_fail);
                    }
                }, payUrl);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        // Kept for the anonymous network callbacks, which need a Context for toasts and string
        // lookups.
        mContext = this;
        // Registers with AppManager; onDestroy removes it again.
        AppManager.getInstance().addActivity(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_white));
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        im_car_icon = (ImageView) findViewById(R.id.im_car_icon);
        tv_card_recharge_type = (TextView) findViewById(R.id.tv_card_recharge_type);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_ticket_state = (TextView) findViewById(R.id.tv_ticket_state);
        tv_money_right = (TextView) findViewById(R.id.tv_money_right);
        tv_ticket_no_right = (TextView) findViewById(R.id.tv_ticket_no_right);
        tv_activity_time_right = (TextView) findViewById(R.id.tv_activity_time_right);
        tv_ticket_no_left = (TextView) findViewById(R.id.tv_ticket_no_left);
        btn_apply_refund = (Button) findViewById(R.id.btn_apply_refund);
        btn_to_pay = (Button) findViewById(R.id.btn_to_pay);
        tv_activity_time_left = (TextView) findViewById(R.id.tv_activity_time_left);
        ll_back.setOnClickListener(this);
        btn_apply_refund.setOnClickListener(this);
        btn_to_pay.setOnClickListener(this);

        // The "rechargeId" extra may be absent, and then rechargeId stays null.
        if ((getIntent() != null)) {
            rechargeId = getIntent().getStringExtra("rechargeId");
        }

        // With no id no request is made, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(rechargeId)) {
            // The network is checked first; when offline only a toast is shown and nothing is
            // fetched.
            if (ConnectionDetector.isConnection(mContext)) {
                getDetail();
            } else {
                ToastUtils.show(R.string.net);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_to_pay:
                // The action depends on the visible label, which must equal one of these literals
                // exactly (after trimming) for anything to happen.
                String pay_state = btn_to_pay.getText().toString().trim();
                if ("去支付".equals(pay_state)) {
                    // The bill's coupon id goes into the coupons array, and false is sent as
                    // doNotCreateUrl.
                    ToPay(rechargeBill.getCouponInfoId(), false);
                }
                if ("去补充".equals(pay_state)) {
                    queryRecharge();
                }
                break;
            case R.id.btn_apply_refund:
                // Compared against the same resource string that updateView sets, so the dialog
                // opens only while the button reads apply_refund.
                if (getString(R.string.apply_refund).equals(btn_apply_refund.getText().toString().trim())) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setTitle(mContext.getString(R.string.refund_money_tv))
                            .setType(String.format(getString(R.string.ticket_money), MathUtil.divideDoubleToString(rechargeBill.getMoney(), "100", 2)))
                            .setOnClickBottomListener(new ConfirmDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // refund() closes the screen itself on success; dismiss runs
                                    // right away, before the reply arrives.
                                    refund();
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick() {
                                    confirmDialog.dismiss();
                                }
                            }).show();
                }
                // Reached when updateView has labelled the button cancel_refund, as it does for
                // state "6" when enableFund is false.
                if (getString(R.string.cancel_refund).equals(btn_apply_refund.getText().toString().trim())) {
                    cancelRefund();
                }
                break;
        }
    }

    /**
     * Fetches the order by rechargeId and shows a progress dialog; every callback dismisses that
     * dialog before doing anything else.
     */
    private void getDetail() {
        dialogShow();
        // One timestamp is captured so the Date header and the signed string use the same value.
        String time = TimeUtils.zeroZoneTime();
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(Const.BASE + Const.getRechargeOrderDetail + "/" + rechargeId)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", time)
                .addHeader("CityId", QRCodePayUtils.cityId);

        // The signature covers the method, the full URL including the id, the time and an empty
        // body, and is lowercased before it is sent.
        getBuilder.addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.getRechargeOrderDetail + "/" + rechargeId, time, "").toLowerCase());
        getBuilder.build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                dialogDismiss();
                // rechargeBill must be set before updateView runs, because updateView reads every
                // field from it.
                rechargeBill = new Gson().fromJson(data, RechargeBillList.class);
                updateView();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                dialogDismiss();
                // Error code "1000" gets the sign-error toast; any other code goes to
                // ResultHandleUtil along with its message.
                if ("1000".equals(errCode)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else {
                    ResultHandleUtil.handle(OrderDetail.this, errCode, errMsg);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                dialogDismiss();
                ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
            }
        });
    }


    /**
     * Card main type 1 gets recharge labels and type 2 gets purchase labels; each maps state codes
     * to texts, and an unlisted code (4, for example) leaves tv_ticket_state unchanged.
     */
    private void updateView() {
        String state = rechargeBill.getRechargeState();
        if (1 == rechargeBill.getCardMainType()) {
            tv_title.setText(getString(R.string.recharge_detail));
            tv_ticket_no_left.setText(getString(R.string.card_no));
            tv_activity_time_left.setText(getString(R.string.pay_time));
            //卡充值 去补充没有支付时间,0未支付，其他已支付
            if (state.equals("0")) {
                //支付时间的内容设置为空
                tv_activity_time_right.setText("");
                tv_activity_time_left.setVisibility(View.GONE);
            } else {
                tv_activity_time_right.setText(rechargeBill.getPayTime());
                tv_activity_time_left.setVisibility(View.VISIBLE);
            }
            // 0：未支付
            if (state.equals("0")) {
                tv_ticket_state.setText(mContext.getString(R.string.wait_pay));
            }
            // 1：充值未确认
            if (state.equals("1")) {
                tv_ticket_state.setText(mContext.getString(R.string.click_finish));
            }
            // 2：已充值
            if (state.equals("2")) {
                tv_ticket_state.setText(mContext.getString(R.string.recharge_success));
            }
            // 3：充值失败
            if (state.equals("3")) {
                tv_ticket_state.setText(mContext.getString(R.string.recharge_fail));
            }
            // 5：退款中
            if (state.equals("5")) {
                tv_ticket_state.setText(mContext.getString(R.string.refunding));
            }
            // 6：等待退款
            if (state.equals("6")) {
                tv_ticket_state.setText(mContext.getString(R.string.wait_refund));
            }
            // 7：退款成功
            if (state.equals("7")) {
                tv_ticket_state.setText(mContext.getString(R.string.refund_success));
            }
            // 8：退款失败
            if (state.equals("8")) {
                tv_ticket_state.setText(mContext.getString(R.string.refund_failed));
            }
            // 9：已作废
            if (state.equals("9")) {
                tv_ticket_state.setText(mContext.getString(R.string.canceled));
            }
            // 10：已退款
            if (state.equals("10")) {
                tv_ticket_state.setText(mContext.getString(R.string.refund_success));
            }
        }

        // A purchase shows the enable time in the time row and has no hidden-time case.
        if (2 == rechargeBill.getCardMainType()) {
            tv_title.setText(getString(R.string.purchase_detail));
            tv_ticket_no_left.setText(getString(R.string.ticket_no));
            tv_activity_time_left.setText(getString(R.string.activity_time));
            tv_activity_time_right.setText(rechargeBill.getEnableTime());
            // 0：未支付
            if (state.equals("0")) {
                tv_ticket_state.setText(mContext.getString(R.string.wait_pay));
            }
            // 1：充值未确认
            if (state.equals("1")) {
                tv_ticket_state.setText(mContext.getString(R.string.click_finish));
            }
            // For purchases, states "2" and "3" map to different texts than they do for recharges,
            // and "11" and "12" exist only here.
            if (state.equals("2")) {
                tv_ticket_state.setText(mContext.getString(R.string.invalid));
            }
            if (state.equals("3")) {
                tv_ticket_state.setText(mContext.getString(R.string.ticket_fail));
            }
            // 5：退款中
            if (state.equals("5")) {
                tv_ticket_state.setText(mContext.getString(R.string.refund_in_progress));
            }
            // 6：等待退款
            if (state.equals("6")) {
                tv_ticket_state.setText(mContext.getString(R.string.refund_money_in_progress));
            }
            // 7：退款成功
            if (state.equals("7")) {
                tv_ticket_state.setText(mContext.getString(R.string.refund_success));
            }
            // 8：退款失败
            if (state.equals("8")) {
                tv_ticket_state.setText(mContext.getString(R.string.refund_fail));
            }
            // 9：已作废
            if (state.equals("9")) {
                tv_ticket_state.setText(mContext.getString(R.string.canceled));
            }
            // 10：已退款
            if (state.equals("10")) {
                tv_ticket_state.setText(mContext.getString(R.string.refund_success));
            }
            // 11：已生效
            if (state.equals("11")) {
                tv_ticket_state.setText(mContext.getString(R.string.in_force));
            }
            // 12：待生效
            if (state.equals("12")) {
                tv_ticket_state.setText(mContext.getString(R.string.to_be_effective));
            }
        }
        // The signature is the current time in milliseconds, so each load uses a new cache key and
        // the logo is fetched again instead of coming from Glide's cache.
        if (!TextUtils.isEmpty(rechargeBill.getLogo())) {
            Glide.with(mContext)
                    .setDefaultRequestOptions(RequestOptions.fitCenterTransform()
                            .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .load(rechargeBill.getLogo())
                    .into(im_car_icon);
        }
        tv_card_recharge_type.setText(rechargeBill.getName());
        // An empty detail leaves tv_content with whatever text it already holds.
        if (!TextUtils.isEmpty(rechargeBill.getDetail())) {
            tv_content.setText(rechargeBill.getDetail());
        }
        tv_money_right.setText(MathUtil.divideDoubleToString(rechargeBill.getMoney(), "100", 2));
        // Buttons: state "0" shows pay labelled to_pay, "1" shows pay labelled to_click, "6" shows
        // only the refund button labelled cancel_refund, and every other state hides both.
        tv_ticket_no_right.setText(rechargeBill.getCardNo());
        //0 等待支付 、1已充值未确认 、6等待退款，其它状态按钮隐藏
        if ("0".equals(rechargeBill.getRechargeState())) {//0 等待支付
            btn_apply_refund.setVisibility(View.GONE);
            btn_to_pay.setVisibility(View.VISIBLE);
            btn_to_pay.setText(getString(R.string.to_pay));
        } else if ("1".equals(rechargeBill.getRechargeState())) {//1已充值未确认
            btn_apply_refund.setVisibility(View.GONE);
            btn_to_pay.setVisibility(View.VISIBLE);
            btn_to_pay.setText(getString(R.string.to_click));
        }else if ("6".equals(rechargeBill.getRechargeState())) {//6等待退款
            btn_to_pay.setVisibility(View.GONE);
            btn_apply_refund.setVisibility(View.VISIBLE);
            btn_apply_refund.setText(getString(R.string.cancel_refund));
        } else {
            btn_to_pay.setVisibility(View.GONE);
            btn_apply_refund.setVisibility(View.GONE);
        }
        // Runs after the state choice and overrides it: for state "6" with enableFund true, the
        // refund button ends up reading apply_refund, so a tap opens the refund dialog instead of
        // cancelling.
        if (rechargeBill.getEnableFund()) {
            btn_apply_refund.setText(getString(R.string.apply_refund));
            btn_apply_refund.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends a GET refund request for rechargeId, signed the same way as getDetail; on success it
     * shows a toast and closes the screen, which triggers the onStop broadcast.
     */
    private void refund() {
        dialogShow();
        String time = TimeUtils.zeroZoneTime();
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(Const.BASE + Const.daylyRefund + "/" + rechargeId)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", time)
                .addHeader("CityId", QRCodePayUtils.cityId);
        getBuilder.addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.daylyRefund + "/" + rechargeId, time, "").toLowerCase());
        getBuilder.build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                dialogDismiss();
                ToastUtils.show(getString(R.string.confirm_success));
                finish();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                dialogDismiss();
                if ("1000".equals(errCode)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else {
                    ResultHandleUtil.handle(OrderDetail.this, errCode, errMsg);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                dialogDismiss();
                ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
            }
        });
    }


    /**
     * Sends a GET to the cancel endpoint for rechargeId, with the same headers, signing, error
     * handling and closing on success as refund().
     */
    private void cancelRefund() {
        dialogShow();
        String time = TimeUtils.zeroZoneTime();
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(Const.BASE + Const.daylyCardUndoCancel + "/" + rechargeId)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", time)
                .addHeader("CityId", QRCodePayUtils.cityId);
        getBuilder.addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.daylyCardUndoCancel + "/" + rechargeId, time, "").toLowerCase());
        getBuilder.build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                dialogDismiss();
                ToastUtils.show(getString(R.string.confirm_success));
                finish();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                dialogDismiss();
                if ("1000".equals(errCode)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else {
                    ResultHandleUtil.handle(OrderDetail.this, errCode, errMsg);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                dialogDismiss();
                ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
            }
        });
    }

    /**
     * Posts a recharge built from rechargeBill; isNew is sent as doNotCreateUrl, and the reply
     * provides the payment link and order id.
     */
    private void ToPay(String id, boolean isNew) {
        dialogShow();
        JSONObject couponObject = new JSONObject();
        JSONArray couponArray = new JSONArray();
        JSONObject rechargeObject = new JSONObject();
        try {
            // An empty coupon id leaves the coupons array empty; the empty array is still sent.
            if (!TextUtils.isEmpty(id)) {
                couponObject.put("couponInfoId", id);
                couponArray.put(couponObject);
            }
            rechargeObject.put("cardId", rechargeBill.getCardId());
            rechargeObject.put("money", rechargeBill.getRechargeSum());
            rechargeObject.put("payType", rechargeBill.getPayType());
            // getRechargeId must be a decimal integer string; parseInt throws
            // NumberFormatException otherwise, and the JSONException catch below does not catch
            // it.
            rechargeObject.put("rechargeId", Integer.parseInt(rechargeBill.getRechargeId()));
            rechargeObject.put("enableTime", rechargeBill.getEnableTime());
            rechargeObject.put("daylyCardId", rechargeBill.getDaylyCardId());
            rechargeObject.put("doNotCreateUrl", isNew);
            rechargeObject.put("coupons", couponArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String time = TimeUtils.zeroZoneTime();
        PostStringBuilder postBuilder = OkHttpUtils
                .postString()
                .url(Const.BASE + Const.recharge)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", time)
                .addHeader("CityId", QRCodePayUtils.cityId);
        // The exact body string is signed and then sent below, so both must come from the same
        // rechargeObject.toString().
        postBuilder.addHeader("Sign", CryptValiUtil.getSign("POST", Const.BASE + Const.recharge, time, rechargeObject.toString()).toLowerCase());
        postBuilder.content(rechargeObject.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        dialogDismiss();
                        RechargeUrlInfo rechargeUrlInfo = new Gson().fromJson(data, RechargeUrlInfo.class);
                        // Both values are stored before message 1 is sent, so the handler's
                        // PayTool.Pay and the later queryRecharge use the server's link and id.
                        payUrl = rechargeUrlInfo.getPayUrl();
                        rechargeId = rechargeUrlInfo.getRechargeId();
                        // Payment starts from the handler rather than inside this callback.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        dialogDismiss();
                        if ("1000".equals(errCode)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else {
                            ResultHandleUtil.handle(OrderDetail.this, errCode, errMsg);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        Log.e("充值异常====", e.toString());
                        dialogDismiss();
                        ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
                    }
                });
    }

    /**
     * Sends a GET status query for rechargeId; any success reply is shown as recharge success and
     * closes the screen.
     */
    private void queryRecharge() {
        dialogShow();
        String time = TimeUtils.zeroZoneTime();
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(Const.BASE + Const.queryRecharge + "/" + rechargeId)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", time)
                .addHeader("CityId", QRCodePayUtils.cityId);
        getBuilder.addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.queryRecharge + "/" + rechargeId, time, "").toLowerCase());
        getBuilder.build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                dialogDismiss();
                ToastUtils.show(getString(R.string.recharge_success));
                finish();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                dialogDismiss();
                if ("1000".equals(errCode)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else {
                    ResultHandleUtil.handle(OrderDetail.this, errCode, errMsg);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                dialogDismiss();
                ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
            }
        });
    }

    @Override
    protected void onStop() {
        // Runs on every stop, including when a payment app covers this screen, not only on finish,
        // broadcasting action REFRESH_LIST with extra "refresh".
        Intent intent = new Intent();
        intent.putExtra("refresh", "refresh");
        intent.setAction("REFRESH_LIST");
        sendBroadcast(intent);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

}
