/*
 * Shows a card's number and masked balance, loads preset recharge amounts into a three-column
 * grid, and lets the user pick one or type a custom amount before paying. Amounts are strings in
 * cents: presets arrive in cents, and isFix turns typed yuan into cents. The pay button posts a
 * signed order request and stores the returned pay URL and order id. A Handler message then starts
 * PayTool, whose success callback queries the order and closes the page. The field money is
 * written by grid clicks, the text watcher, focus changes and isFix, so the order of these writes
 * decides what is sent.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.adapter.BaseRecycleAdapter;
import com.tordevia.jnqrcodepay.adapter.RechargeMoneyGridAdapter;
import com.tordevia.jnqrcodepay.alipay.CallBackNull;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.entity.CardAllInfo;
import com.tordevia.jnqrcodepay.entity.EventMessage;
import com.tordevia.jnqrcodepay.entity.Money;
import com.tordevia.jnqrcodepay.listener.SaveEditListener;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.AppUtil;
import com.tordevia.jnqrcodepay.util.ConnectionDetector;
import com.tordevia.jnqrcodepay.util.Const;
import com.tordevia.jnqrcodepay.util.CryptValiUtil;
import com.tordevia.jnqrcodepay.util.DoubleClickUtil;
import com.tordevia.jnqrcodepay.util.MathUtil;
import com.tordevia.jnqrcodepay.util.PayTool;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.ResultHandleUtil;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;
import com.tordevia.jnqrcodepay.util.TimeUtils;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */

public class RechargeActivity extends BaseActivity implements View.OnClickListener, SaveEditListener {
    private ImageView im_back;
    private LinearLayout ll_back;
    private ImageView im_visibility_eye;
    private TextView tv_card_no;
    private TextView tv_balance;
    private String cardNo;
    /**
     * Balance as passed in the intent, in cents; it is shown divided by 100 only when the user
     * unmasks it.
     */
    private String balance;//卡余额
    private Context mContext;
    private RechargeMoneyGridAdapter adapter;
    private CheckBox rb_zhifubao;
    private RecyclerView recycle_money;
    private List<Money> list;
    /**
     * Amount that ToPay sends: a preset's rechargeMoney in cents, raw typed yuan while editing, or
     * typed yuan plus "00" once isFix accepts it; empty means nothing is chosen.
     */
    private String money;
    private Button bt_pay;
    private RelativeLayout rl_zhifubao;
    private EditText etRechargeMoney;
    /**
     * True while the custom amount field has focus; tells the pay button to validate the typed
     * value with isFix first.
     */
    private boolean isSelectOtherMoney = false;//是否是其他金额
    /**
     * Order id (rechargeId) from the recharge response, used by queryRecharge to look up the
     * result.
     */
    private String orderNo;
    /**
     * Payment URL from the recharge response, handed to PayTool by the handler.
     */
    private String PayUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.recharge_color), 30);
        mContext = this;
        // Registered with AppManager here and removed in onDestroy, so the two calls must stay
        // paired.
        AppManager.getInstance().addActivity(this);
        im_back = findViewById(R.id.im_back);
        ll_back = findViewById(R.id.ll_back);
        im_visibility_eye = findViewById(R.id.im_visibility_eye);
        tv_card_no = findViewById(R.id.tv_card_no);
        tv_balance = findViewById(R.id.tv_balance);
        recycle_money = findViewById(R.id.recycle_money);
        rl_zhifubao = findViewById(R.id.rl_zhifubao);
        rb_zhifubao = findViewById(R.id.rb_zhifubao);
        bt_pay = findViewById(R.id.bt_pay);

        list = new ArrayList<>();
        adapter = new RechargeMoneyGridAdapter(list, mContext);
        recycle_money.setLayoutManager(new GridLayoutManager(this, 3));
        recycle_money.setAdapter(adapter);

        //给控件添加监听
        im_visibility_eye.setOnClickListener(this);
        im_back.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        rb_zhifubao.setOnClickListener(this);
        bt_pay.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Card number and balance come from the launching intent; either may be null, in which
        // case the card label is left as laid out and unmasking shows a failure toast.
        Intent intent = getIntent();
        if (intent != null) {
            cardNo = intent.getStringExtra("cardNo");
            balance = intent.getStringExtra("balance");
        }
        if (!TextUtils.isEmpty(cardNo)) {
            tv_card_no.setText(cardNo);
        }
        // The balance starts masked; the eye icon handler compares the label text with "***元" to
        // tell which state it is in.
        tv_balance.setText(String.format(getString(R.string.yuan), "***"));
        // Presets are requested only when a card id is set and a network is available; otherwise
        // the grid stays empty and no amount is preselected, so the pay button asks the user to
        // pick one.
        if (!TextUtils.isEmpty(AppUtil.cardId)) {
            if (ConnectionDetector.isConnection(mContext)) {
                getMoneyList();//获取充值金额列表
            } else {
                ToastUtils.show(R.string.net);
            }
        } else {
            ToastUtils.show(R.string.get_cardId_fail);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_back) {
            finish();
        }
        if (id == R.id.ll_back) {
            finish();
        }
        if (id == R.id.im_visibility_eye) {
            // The masked state is detected by exact text match, so toggling depends on
            // R.string.yuan formatting "***" as "***元".
            if (tv_balance.getText().toString().trim().equals("***元")) {
                if (!TextUtils.isEmpty(balance)) {
                    // balance is in cents; dividing by 100 to two places turns "1250" into
                    // "12.50".
                    tv_balance.setText(String.format(getString(R.string.yuan), MathUtil.divideDoubleToString(balance, "100", 2)));
                } else {
                    ToastUtils.show(getString(R.string.get_balance_fail));
                }
            } else {
                tv_balance.setText(String.format(getString(R.string.yuan), "***"));
            }
        }
        // Tapping the row toggles the checkbox, so the row and the box act as one control.
        if (id == R.id.rl_zhifubao) {
            if (rb_zhifubao.isChecked()) {
                rb_zhifubao.setChecked(false);
            } else {
                rb_zhifubao.setChecked(true);
            }
        }
        if (id == R.id.bt_pay) {
            // Taps within 1000 ms of the previous one are ignored, which keeps a quick double tap
            // from posting two orders.
            if (!DoubleClickUtil.isFastDoubleClick(1000)) {
                // money is empty both when nothing is selected and when the custom field has focus
                // but no text, since the focus listener clears it and the watcher copies the text
                // into it.
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(getString(R.string.select_input_money));
                    return;
                } else if (isSelectOtherMoney) {
                    // On rejection isFix shows its own toast. On success it rewrites money from
                    // yuan to cents, so it must run before ToPay.
                    if (!isFix(etRechargeMoney.getText().toString())) {
                        return;
                    }
                }
                //调用充值接口并获取跳转url，去支付宝界面支付
                if (rb_zhifubao.isChecked()) {
                    ToPay();
                } else {
                    ToastUtils.show(getString(R.string.select_pay_type));
                }
            }
        }
    }


    /**
     * 获取充值金额列表
     */
    private void getMoneyList() {
        // Fetches the preset amounts for AppUtil.cardId, then registers the grid click listener.
        // The request is asynchronous, so the listener is in place before any data arrives.
        dialogShow();
        String ts = TimeUtils.zeroZoneTime();
        // The Sign header covers the method, this exact URL, the same Date timestamp and an empty
        // body, lowercased; ret "1000" is treated as a sign error below.
        OkHttpUtils.get().url(Const.BASE + Const.getRechargeSet + "/" + AppUtil.cardId)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", ts)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.getRechargeSet + "/" + AppUtil.cardId, ts, "").toLowerCase())
                .build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                dialogDismiss();
                List<Money> moneyList = new ArrayList<>();
                try {
                    // The response is a JSON array of presets with rechargeMoney and discountMoney
                    // in cents. A missing field or bad JSON jumps to the catch before list is
                    // assigned, so the grid is left unchanged.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Money payMoney = new Money();
                        payMoney.setDiscountMoney(jsonObject.getString("discountMoney"));
                        payMoney.setRechargeMoney(jsonObject.getString("rechargeMoney"));
                        payMoney.setRechargeMoneyYuan(MathUtil.divideDoubleToString(jsonObject.getString("rechargeMoney"), "100", 2));
                        payMoney.setDiscountMoneyYuan(MathUtil.divideDoubleToString(jsonObject.getString("discountMoney"), "100", 2));
                        // Sell price is rechargeMoney minus discountMoney in cents, then
                        // converted: 5000 and 200 give 4800, shown as "48.00".
                        payMoney.setSellMoneyYuan(MathUtil.divideDoubleToString(String.valueOf(Integer.valueOf(jsonObject.getString("rechargeMoney"))-Integer.valueOf(jsonObject.getString("discountMoney"))), "100", 2));
                        // The first preset starts selected (type 1) and its cents value becomes
                        // money, so paying works without a tap.
                        if (i == 0) {
                            payMoney.setType(1);
                            money = payMoney.getRechargeMoney();//默认选中第一项
                        } else {
                            payMoney.setType(0);
                        }
                        moneyList.add(payMoney);
                    }
                    // A blank Money is appended as the last grid item. The selection loops stop at
                    // size() - 1, so this trailing entry is never marked.
                    moneyList.add(new Money());
                    list = moneyList;
                    adapter.addData(list, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ret, String message) {
                dialogDismiss();
                if ("1000".equals(ret)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else {
                    ResultHandleUtil.handle(RechargeActivity.this, ret, message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                dialogDismiss();
                ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
            }
        });

        // Registered on every getMoneyList call; it reads the field list, so it always sees the
        // most recently assigned presets.
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing focus first makes the focus listener reset isSelectOtherMoney and empty
                // the field, whose watcher sets money to ""; the assignment at the end then wins.
                etRechargeMoney.clearFocus();
                // Marks only the tapped preset as type 1 and every other preset as 0.
                for (int i = 0; i < list.size() - 1; i++) {
                    if (i == position) {
                        list.get(position).setType(1);
                    } else {
                        list.get(i).setType(0);
                    }
                }
                adapter.notifyDataSetChanged();
                money = list.get(position).getRechargeMoney();
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press does exactly what a tap does.
                etRechargeMoney.clearFocus();
                for (int i = 0; i < list.size() - 1; i++) {
                    if (i == position) {
                        list.get(position).setType(1);
                    } else {
                        list.get(i).setType(0);
                    }
                }
                adapter.notifyDataSetChanged();
                money = list.get(position).getRechargeMoney();
            }
        });

    }


    /**
     * Posts a recharge order for the card and money in cents, then hands the returned pay URL to
     * the handler.
     */
    private void ToPay() {
        dialogShow();
        JSONObject payJson = new JSONObject();
        try {
            payJson.put("cardId", AppUtil.cardId);
            // money must already be in cents here: either a preset value or a custom amount that
            // has passed isFix.
            payJson.put("money", money);
            payJson.put("payType", "0");
            payJson.put("rechargeId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String ts = TimeUtils.zeroZoneTime();
        OkHttpUtils.postString().url(Const.BASE + Const.recharge)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", ts)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("POST", Const.BASE + Const.recharge, ts, payJson.toString()).toLowerCase())
                .content(payJson.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        dialogDismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Both keys must be present. A missing one throws, and the catch
                            // leaves payment unstarted with the progress dialog already dismissed.
                            PayUrl = object.getString("payUrl");
                            orderNo = object.getString("rechargeId");
                            // Message 1 hands the pay step to the handler, whose handleMessage
                            // runs on the looper of the thread that created it.
                            handler.sendEmptyMessage(1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String ret, String message) {
                        dialogDismiss();
                        if ("1000".equals(ret)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else {
                            ResultHandleUtil.handle(RechargeActivity.this, ret, message);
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
     * Created as the activity is constructed, so it uses that thread's looper; only what == 1 is
     * handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The success callback checks the order with queryRecharge; the failure callback
                // only shows a toast and leaves the page open.
                PayTool.Pay(RechargeActivity.this, "1", new CallBackNull() {
                    @Override
                    public void run() {
                        queryRecharge();
                    }
                }, new CallBackNull() {
                    @Override
                    public void run() {
                        ToastUtils.show(mContext, R.string.pay_fail);
                    }
                }, PayUrl);
            }
        }
    };

    /**
     * 查询充值结果
     */
    private void queryRecharge() {
        // Looks up orderNo from the last successful ToPay. Any success response counts as a
        // completed recharge and closes the page, while errors leave it open.
        dialogShow();
        final String ts = TimeUtils.zeroZoneTime();
        OkHttpUtils.get().url(Const.BASE + Const.queryRecharge + "/" + orderNo)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", ts)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.queryRecharge + "/" + orderNo, ts, "").toLowerCase())
                .build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        dialogDismiss();
                        ToastUtils.show(getString(R.string.recharge_success));
                        finish();//充值成功的话，关闭页面
                    }

                    @Override
                    public void onError(String ret, String message) {
                        dialogDismiss();
                        if ("1000".equals(ret)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else {
                            ResultHandleUtil.handle(RechargeActivity.this, ret, message);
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
     * 获取余额
     */
    private void getBalance() {
        // Fetches the card balance and stores it in cents. The label is rewritten only if it is
        // currently unmasked, so a masked label stays masked.
        dialogShow();
        final String ts = TimeUtils.zeroZoneTime();
        OkHttpUtils.get().url(Const.BASE + Const.getBalance + "/" + AppUtil.cardId)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", ts)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.getBalance + "/" + AppUtil.cardId, ts, "").toLowerCase())
                .build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                dialogDismiss();
                CardAllInfo info = new Gson().fromJson(response, CardAllInfo.class);
                balance = info.getCardMoney();
                if (!tv_balance.getText().toString().trim().equals("***元")) {
                    tv_balance.setText(MathUtil.divideDoubleToString(info.getCardMoney(), "100", 2));
                }
            }

            @Override
            public void onError(String ret, String message) {
                dialogDismiss();
                if ("1000".equals(ret)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else if ("102".equals(ret)) {
                    EventMessage login_message = new EventMessage.Builder<>().setCode(0).setFlag("start_login").create();
                    EventBus.getDefault().post(login_message);
                    AppManager.getInstance().killMyProcess();
                } else {
                    ResultHandleUtil.handle(RechargeActivity.this, ret, message);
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
    public void SaveEdit(EditText et) {
        // Stores the custom amount field supplied through SaveEditListener so clicks and isFix can
        // reach it, then wires its watcher and focus listener.
        etRechargeMoney = et;
        Log.e("Recharge======", " et.getText().toString()");
        et.addTextChangedListener(new TextSwitcher());
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {//监听输入框焦点变化
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("Recharge======", hasFocus + "");
                // Focusing the field switches to a custom amount. Every preset except the trailing
                // entry is deselected, and money is cleared until text is typed.
                if (hasFocus) {
                    isSelectOtherMoney = true;
                    for (int i = 0; i < list.size() - 1; i++) {
                        list.get(i).setType(0);
                        adapter.notifyItemChanged(i);
                    }
                    money = "";
                } else {
                    // Losing focus drops the custom amount; clearing the text fires the watcher,
                    // which sets money to "".
                    isSelectOtherMoney = false;
                    et.setText("");
                    hideKeyboard(v);
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Mirrors the custom field's text into money on every change; only afterTextChanged does any
     * work.
     */
    class TextSwitcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is in yuan here; isFix converts it to cents at pay time.
            money = s.toString();
            if (!money.isEmpty()) {
                // Above 500 this only warns; the pay button's isFix is what blocks such an amount.
                if (Integer.parseInt(money) > 500) {
                    ToastUtils.show(getString(R.string.money_more_500));
                }
                Log.e("充值的钱=", money);
            }
        }
    }

    /**
     * Validates a typed yuan amount in order: not 0, at least 10, at most 500, and a multiple of
     * 10. Each rejection shows its own toast and returns false. On success money becomes cents by
     * appending "00", e.g. "120" becomes "12000", while "15" fails the multiple-of-10 check.
     */
    public boolean isFix(String value) {
        boolean flag = true;
        if ((Integer.parseInt(value)) == 0) {
            ToastUtils.show(getString(R.string.money_not_0));
            flag = false;
        } else if ((Integer.parseInt(value)) < 10) {
            ToastUtils.show(getString(R.string.money_not_10));
            flag = false;
        } else if ((Integer.parseInt(value)) > 500) {
            ToastUtils.show(getString(R.string.money_not_500));
            flag = false;
        } else if ((Integer.parseInt(value)) % 10 != 0) {
            ToastUtils.show(getString(R.string.money_10));
            flag = false;
        } else {
            money = value + "00";
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in initView.
        AppManager.getInstance().removeActivity(this);
    }
}
