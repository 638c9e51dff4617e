/*
 * Previews and buys one day ticket chosen by the daylyCardId and activity_time Intent extras.
 * ToPay posts a signed JSON recharge request. With doNotCreateUrl true it is a price preview that
 * rebuilds couponList and refreshes the labels through updateView; with false it stores payUrl and
 * rechargeId and posts message 1 to handler. The handler launches PayTool, and a successful
 * payment runs queryRecharge, which fetches the bill and opens PaySuccessActivity. rechargeUrlInfo
 * holds the latest response and stays null until a call succeeds, which keeps the coupon row and
 * pay button inactive until then.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.alipay.CallBackNull;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.entity.CouponInfo;
import com.tordevia.jnqrcodepay.entity.RechargeBillList;
import com.tordevia.jnqrcodepay.entity.RechargeUrlInfo;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.AppUtil;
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
import com.tordevia.jnqrcodepay.widget.CouponsBottomDialog;
import com.tordevia.jnqrcodepay.widget.DialogOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日票购买
 */
public class PurchaseDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    private TextView tv_day_ticket_type, tv_shop_money, tv_activity_time, tv_validity_to, tv_coupon_money, tv_zuiyou, tv_total_money;
    private RelativeLayout rl_coupons;
    private Button bt_pay;
    /**
     * Position of the chosen coupon in couponList; 0 is the first coupon returned, which is also
     * the one tagged by tv_zuiyou.
     */
    private int index = 0;
    private String activityTime;
    private int daylyCardId;
    /**
     * payUrl and rechargeId are set only by a successful non-preview ToPay and are read later by
     * handler and queryRecharge.
     */
    private String payUrl;
    private String rechargeId;
    /**
     * Starts as "0", the value the Alipay branch of onClick sets; the WeChat branch sets "3" and
     * the UnionPay branch sets an empty string.
     */
    private String payType = "0";//支付方式
    private Context mContext;

    private RelativeLayout rl_WX, rl_zhifubao, rl_YL;
    private CheckBox rb_WX, rb_zhifubao, rb_YL;
    /**
     * Latest recharge response; it is replaced on every successful ToPay, preview or not.
     */
    private RechargeUrlInfo rechargeUrlInfo;
    private CouponInfo currentCoupon;
    /**
     * Cleared and refilled on each preview response, so it always mirrors the coupons from the
     * last preview.
     */
    private List<CouponInfo> couponList = new ArrayList<>();

    /**
     * Created during field initialisation on the main thread and bound to that thread's looper, so
     * PayTool.Pay runs on the UI thread even though it is triggered from a network callback.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 处理消息
            if (msg.what == 1) {
                // The first callback runs after a successful payment and confirms it with
                // queryRecharge; the second only shows the payment-failed toast.
                PayTool.Pay(PurchaseDetailActivity.this, "1", new CallBackNull() {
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
        return R.layout.activity_purchase_detail;
    }

    @Override
    public void initView() {
        mContext = this;
        AppManager.getInstance().addActivity(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_white));
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        tv_day_ticket_type = findViewById(R.id.tv_day_ticket_type);
        tv_shop_money = findViewById(R.id.tv_shop_money);
        tv_activity_time = findViewById(R.id.tv_activity_time);
        tv_validity_to = findViewById(R.id.tv_validity_to);
        tv_coupon_money = findViewById(R.id.tv_coupon_money);
        tv_zuiyou = findViewById(R.id.tv_zuiyou);
        tv_total_money = findViewById(R.id.tv_total_money);
        rl_coupons = findViewById(R.id.rl_coupons);

        bt_pay = findViewById(R.id.bt_pay);

        rl_WX = findViewById(R.id.rl_WX);
        rb_WX = findViewById(R.id.rb_WX);

        rl_zhifubao = findViewById(R.id.rl_zhifubao);
        rb_zhifubao = findViewById(R.id.rb_zhifubao);

        rl_YL = findViewById(R.id.rl_YL);
        rb_YL = findViewById(R.id.rb_YL);

        rl_coupons.setOnClickListener(this);
        bt_pay.setOnClickListener(this);

        rl_WX.setOnClickListener(this);
        rb_WX.setOnClickListener(this);

        rl_zhifubao.setOnClickListener(this);
        rb_zhifubao.setOnClickListener(this);

        rl_YL.setOnClickListener(this);
        rb_YL.setOnClickListener(this);

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            // -1 marks a missing extra and is checked before any request is made.
            daylyCardId = getIntent().getIntExtra("daylyCardId", -1);
            activityTime = getIntent().getStringExtra("activity_time");
        }

        if (ConnectionDetector.isConnection(mContext)) {
            // The first preview is sent without a coupon and only when online and both extras
            // exist; otherwise rechargeUrlInfo stays null and the coupon and pay clicks do
            // nothing.
            if (daylyCardId != -1 && !TextUtils.isEmpty(activityTime)) {
                ToPay("", true);
            }
        } else {
            ToastUtils.show(R.string.net);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Coupon choice needs a loaded preview; an empty list only shows the no-coupons toast.
        if (id == R.id.rl_coupons && rechargeUrlInfo != null) {
            if (couponList != null && couponList.size() != 0) {
                new CouponsBottomDialog(mContext, couponList, new DialogOnClickListener() {
                    @Override
                    public void onClickItem(int pos) {
                        // index and currentCoupon are updated before the preview is re-requested,
                        // so onSuccess can mark the picked coupon as selected.
                        index = pos;
                        currentCoupon = couponList.get(index);
                        ToPay(couponList.get(pos).getCouponInfoId(), true);
                    }
                }).show();
            } else {
                ToastUtils.show(mContext, getString(R.string.no_coupons));
            }
        }

        if (id == R.id.bt_pay && rechargeUrlInfo != null) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            // The confirm dialog shows the enable time and ticket name from the last preview;
            // confirming starts the real order with the current coupon, or with none.
            confirmDialog.setTitle(mContext.getString(R.string.purchase_activity_time)).setTime(rechargeUrlInfo.getEnableTime()).setType("的" + rechargeUrlInfo.getName() + "!").setOnClickBottomListener(new ConfirmDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    if (currentCoupon != null) {
                        ToPay(currentCoupon.getCouponInfoId(), false);
                    } else {
                        ToPay("", false);
                    }
                    confirmDialog.dismiss();
                }

                @Override
                public void onNegativeClick() {
                    confirmDialog.dismiss();
                }
            }).show();
        }

        // The three pay-method checkboxes act as a radio group: each branch checks its own box,
        // clears the other two and sets payType.
        if (id == R.id.rl_WX || id == R.id.rb_WX) {
            rb_WX.setChecked(true);
            rb_zhifubao.setChecked(false);
            rb_YL.setChecked(false);
            payType = "3";
        }

        if (id == R.id.rl_zhifubao || id == R.id.rb_zhifubao) {
            rb_zhifubao.setChecked(true);
            rb_WX.setChecked(false);
            rb_YL.setChecked(false);
            payType = "0";
        }

        if (id == R.id.rl_YL || id == R.id.rb_YL) {
            rb_YL.setChecked(true);
            rb_WX.setChecked(false);
            rb_zhifubao.setChecked(false);
            payType = "";
        }
    }

    /**
     * Builds and sends the recharge JSON; an empty couponId sends an empty coupons array, and
     * doNotCreateUrl selects a preview (true) or a real payment (false). money "0" and an empty
     * rechargeId are always sent as fixed values.
     */
    private void ToPay(String couponId, boolean doNotCreateUrl) {
        dialogShow();
        JSONObject couponObject = new JSONObject();
        JSONArray couponArray = new JSONArray();
        JSONObject rechargeObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(couponId)) {
                couponObject.put("couponInfoId", couponId);
                couponArray.put(couponObject);
            }
            rechargeObject.put("cardId", AppUtil.cardId);
            rechargeObject.put("money", "0");
            rechargeObject.put("payType", payType);
            rechargeObject.put("rechargeId", "");
            rechargeObject.put("enableTime", activityTime);
            rechargeObject.put("daylyCardId", daylyCardId);
            rechargeObject.put("doNotCreateUrl", doNotCreateUrl);
            rechargeObject.put("coupons", couponArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One Date string serves both the header and the signature so the two match.
        String Date = TimeUtils.zeroZoneTime();

        PostStringBuilder postStringBuilder = OkHttpUtils.postString().url(Const.BASE + Const.recharge).addHeader("User-Agent", QRCodePayUtils.userAgent).addHeader("Authorization", QRCodePayUtils.token).addHeader("Date", Date).addHeader("CityId", QRCodePayUtils.cityId);
        // The same rechargeObject.toString() text is signed and then sent as the body, so the
        // signature covers the exact content posted.
        String sign = CryptValiUtil.getSign("POST", Const.BASE + Const.recharge, Date, rechargeObject.toString()).toLowerCase();
        postStringBuilder.addHeader("Sign", sign).content(rechargeObject.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String msg) {
                dialogDismiss();
                Gson gson = new Gson();
                rechargeUrlInfo = gson.fromJson(msg, RechargeUrlInfo.class);
                if (doNotCreateUrl) {
                    couponList.clear();
                    // With index 0 the first returned coupon becomes currentCoupon. For example, a
                    // first preview that returns [A, B] selects A and marks only A.
                    if (rechargeUrlInfo.getCoupons() != null && rechargeUrlInfo.getCoupons().size() != 0) {
                        if (index == 0) {
                            currentCoupon = rechargeUrlInfo.getCoupons().get(0);
                        }
                        for (int i = 0; i < rechargeUrlInfo.getCoupons().size(); i++) {
                            CouponInfo couponInfo = rechargeUrlInfo.getCoupons().get(i);
                            // A coupon is marked only when both its position and its id match. If
                            // the user picks B at position 1, index becomes 1 and currentCoupon
                            // becomes B, and the new response marks B only if it is still at
                            // position 1.
                            if (i == index && (currentCoupon.getCouponInfoId()).equals(couponInfo.getCouponInfoId())) {
                                couponInfo.setSelect(true);
                            } else {
                                couponInfo.setSelect(false);
                            }
                            couponList.add(couponInfo);
                            Log.e("优惠券列表", couponInfo.toString());
                        }
                    }
                    updateView();
                } else {
                    // Payment goes through the handler message instead of calling PayTool
                    // directly; payUrl and rechargeId must be stored first because handleMessage
                    // and queryRecharge read them.
                    payUrl = rechargeUrlInfo.getPayUrl();
                    rechargeId = rechargeUrlInfo.getRechargeId();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(String errCode, String errMessage) {
                dialogDismiss();
                if ("1000".equals(errCode)) {
                    ToastUtils.show(PurchaseDetailActivity.this.mContext, mContext.getString(R.string.sign_error));
                } else if ("113".equals(errCode)) {
                    ResultHandleUtil.handle(PurchaseDetailActivity.this, errCode, errMessage);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PurchaseDetailActivity.this.finish();
                        }
                    }, 2000);
                } else {
                    ResultHandleUtil.handle(PurchaseDetailActivity.this, errCode, errMessage);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                Log.e("充值异常====", e.toString());
                dialogDismiss();
                ToastUtils.show(PurchaseDetailActivity.this.mContext, mContext.getString(R.string.net_bad));
            }
        });
    }

    /**
     * Fetches the bill by appending rechargeId to both the request URL and the signed URL, which
     * must stay identical. The enableTime from the bill is passed to PaySuccessActivity.
     */
    private void queryRecharge() {
        dialogShow();
        String Date = TimeUtils.zeroZoneTime();
        GetBuilder getBuilder = OkHttpUtils.get().url(Const.BASE + Const.queryRecharge + "/" + rechargeId).addHeader("User-Agent", QRCodePayUtils.userAgent).addHeader("Authorization", QRCodePayUtils.token).addHeader("Date", Date).addHeader("CityId", QRCodePayUtils.cityId);
        String sign = CryptValiUtil.getSign("GET", Const.BASE + Const.queryRecharge + "/" + rechargeId, Date, "").toLowerCase();
        getBuilder.addHeader("Sign", sign).build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String msg) {
                dialogDismiss();
                Gson gson = new Gson();
                RechargeBillList billList = gson.fromJson(msg, RechargeBillList.class);

                Intent intent = new Intent(PurchaseDetailActivity.this, PaySuccessActivity.class);
                intent.putExtra("enableTime", billList.getEnableTime());
                startActivity(intent);

            }

            @Override
            public void onError(String errCode, String errMessage) {
                dialogDismiss();
                if ("1000".equals(errCode)) {
                    ToastUtils.show(PurchaseDetailActivity.this.mContext, mContext.getString(R.string.sign_error));
                } else {
                    ResultHandleUtil.handle(PurchaseDetailActivity.this, errCode, errMessage);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                dialogDismiss();
                ToastUtils.show(PurchaseDetailActivity.this.mContext, mContext.getString(R.string.net_bad));
            }
        });
    }

    /**
     * Amounts are divided by 100 and shown to two decimals: a rechargeSum of "1500" displays as
     * 15.00.
     */
    private void updateView() {
        tv_day_ticket_type.setText(rechargeUrlInfo.getName());
        tv_shop_money.setText(String.format(getString(R.string.ticket_money), MathUtil.divideDoubleToString(rechargeUrlInfo.getRechargeSum(), "100", 2)));
        tv_activity_time.setText(rechargeUrlInfo.getEnableTime());
        tv_validity_to.setText(rechargeUrlInfo.getDisableTime());
        if (couponList != null && couponList.size() != 0) {
            // The discount is rechargeSum minus money, for example 1500 − 1200 = 300, shown as
            // 3.00. Both values go through Integer.valueOf, so each must be an integer string.
            String money = String.valueOf(Integer.valueOf(rechargeUrlInfo.getRechargeSum()) - Integer.valueOf(rechargeUrlInfo.getMoney()));
            tv_coupon_money.setText(String.format(getString(R.string.coupon_money), MathUtil.divideDoubleToString(money, "100", 2)));
            // The "best" tag stays visible only while the default first coupon is in use.
            if (index == 0) {
                tv_zuiyou.setVisibility(View.VISIBLE);
            } else {
                tv_zuiyou.setVisibility(View.GONE);
            }
        } else {
            // With no coupons the row shows the no-use text in black, and the tag is hidden.
            tv_coupon_money.setText(getString(R.string.no_use));
            tv_coupon_money.setTextColor(Color.BLACK);
            tv_zuiyou.setVisibility(View.GONE);
        }
        tv_total_money.setText(String.format(getString(R.string.ticket_money), MathUtil.divideDoubleToString(rechargeUrlInfo.getMoney(), "100", 2)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
