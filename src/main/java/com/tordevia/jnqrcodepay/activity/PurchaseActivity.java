/*
 * Fetches the list of day-ticket types from the server and shows it in a vertical RecyclerView,
 * alongside a purchase-notes web dialog. initView registers the activity with AppManager, styles
 * the status bar and starts the signed GET request. It then builds the notes dialog, shows it
 * straight away, and lets the rule text reopen it. On success the JSON array is parsed into
 * DayTicketType objects and handed to PurchaseDayTicketAdapter. On failure the loading dialog is
 * dismissed and a toast is shown or the error goes to ResultHandleUtil.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.adapter.PurchaseDayTicketAdapter;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.entity.DayTicketType;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.Const;
import com.tordevia.jnqrcodepay.util.CryptValiUtil;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.ResultHandleUtil;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;
import com.tordevia.jnqrcodepay.util.TimeUtils;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.tordevia.jnqrcodepay.widget.ShowWebViewDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 日票购买
 */
public class PurchaseActivity extends BaseActivity {
    private LinearLayout ll_back;
    private RecyclerView recycleView;
    /**
     * Created only inside the success callback, so it stays null until the list has loaded.
     */
    private PurchaseDayTicketAdapter purchaseDayTicketAdapter;
    private TextView tv_day_ticket_rule;
    /**
     * Built once in initView and reused each time the rule text is tapped.
     */
    private ShowWebViewDialog showWebViewDialog;
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public void initView() {
        mContext = this;
        // Paired with removeActivity in onDestroy so AppManager's list does not keep a finished
        // activity.
        AppManager.getInstance().addActivity(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_white));
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        recycleView = findViewById(R.id.recycleView);
        // The layout manager is attached before the request starts, so the adapter set later in
        // onSuccess can render at once.
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // The request is asynchronous; its callbacks only use recycleView and mContext, and both
        // are assigned above this call.
        getDayTicketList();

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //日票购买须知
        showWebViewDialog = new ShowWebViewDialog(mContext);
        // The dialog is shown as soon as the screen opens; its single button only dismisses it.
        showWebViewDialog.setTitle("日票购买须知").setUrl("https://www.baidu.com/").setOnClickBottomListener(new ShowWebViewDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                showWebViewDialog.dismiss();
            }
        }).show();
        tv_day_ticket_rule = findViewById(R.id.tv_day_ticket_rule);
        tv_day_ticket_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a click arriving before the dialog field is set, although
                // initView assigns it before the listener is installed.
                if (showWebViewDialog != null) {
                    showWebViewDialog.show();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 获取日票列表
     */
    private void getDayTicketList() {
        // Every callback branch below calls dialogDismiss, so the loading dialog closes on
        // success, server error and network failure alike.
        dialogShow();

        // The same Date string goes into both the Date header and the signature; reading the time
        // twice could make them differ.
        String Date = TimeUtils.zeroZoneTime();
        GetBuilder getBuilder = OkHttpUtils.get().url(Const.BASE + Const.getDayTicketList).addHeader("User-Agent", QRCodePayUtils.userAgent).addHeader("Authorization", QRCodePayUtils.token).addHeader("Date", Date).addHeader("CityId", QRCodePayUtils.cityId);
        // A GET has no body, so an empty string is signed together with the method, full URL and
        // date; the result is lowercased before it is sent as the Sign header.
        String sign = CryptValiUtil.getSign("GET", Const.BASE + Const.getDayTicketList, Date, "").toLowerCase();
        getBuilder.addHeader("Sign", sign).build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String msg) {
                dialogDismiss();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<DayTicketType>, which erasure would otherwise lose, so Gson builds
                // typed elements.
                ArrayList<DayTicketType> byGSON = gson.fromJson(msg, new TypeToken<ArrayList<DayTicketType>>() {
                }.getType());
                purchaseDayTicketAdapter = new PurchaseDayTicketAdapter(byGSON, mContext);
                recycleView.setAdapter(purchaseDayTicketAdapter);
            }

            @Override
            public void onError(String errCode, String errMessage) {
                dialogDismiss();
                // Code "1000" gets the local sign-error toast; every other server code is passed
                // to ResultHandleUtil.
                if ("1000".equals(errCode)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else {
                    ResultHandleUtil.handle(PurchaseActivity.this, errCode, errMessage);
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
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
