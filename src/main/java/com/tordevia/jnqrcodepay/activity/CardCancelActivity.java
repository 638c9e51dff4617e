/*
 * Screen that sends a signed GET to the Const.undoCardCancel endpoint for the card whose id
 * arrived in the launching intent. initData captures the id, and initView wires the back controls
 * and the action button. The button calls CardCancel only when a connection exists and the id is
 * non-empty. On success, the parsed CardAllInfo decides whether to record the card and jump to
 * TCPSMainActivity, or to show a failure toast. The activity registers itself with AppManager in
 * initView and removes itself in onDestroy.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.entity.CardAllInfo;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.AppUtil;
import com.tordevia.jnqrcodepay.util.ConnectionDetector;
import com.tordevia.jnqrcodepay.util.Const;
import com.tordevia.jnqrcodepay.util.CryptValiUtil;
import com.tordevia.jnqrcodepay.util.PreferencesUtils;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.ResultHandleUtil;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;
import com.tordevia.jnqrcodepay.util.TimeUtils;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;

public class CardCancelActivity extends BaseActivity {
    private ImageView imBack;
    private LinearLayout ll_back;
    private Button btn;
    private Context mContext;
    private String CardId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_card_cancel;
    }

    @Override
    public void initData() {
        // When the extra is absent, CardId keeps its null default, and a later button click then
        // does nothing.
        if(getIntent().getStringExtra("CardId")!=null){
            CardId = getIntent().getStringExtra("CardId");
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.get_card_color),20);
        mContext  =  this;
        AppManager.getInstance().addActivity(this);
        btn = (Button)findViewById(R.id.btn);
        imBack = (ImageView)findViewById(R.id.im_back);
        ll_back = (LinearLayout)findViewById(R.id.ll_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No toast is shown when CardId is empty; the click is ignored in that case.
                if (ConnectionDetector.isConnection(mContext)) {
                    if (!TextUtils.isEmpty(CardId)) {
                        CardCancel();
                    }
                } else {
                    ToastUtils.show(R.string.net);
                }

            }
        });
    }
    private void CardCancel() {
        dialogShow();
        // The timestamp is read once so that the Date header and the signature input carry the
        // same value.
        String date = TimeUtils.zeroZoneTime();
        GetBuilder build = OkHttpUtils.get().url(Const.BASE + Const.undoCardCancel+"/"+CardId)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId);
        // The signature covers the method, the same full URL string used above, this date and an
        // empty body, and is then lower-cased. Changing the URL in one place but not the other
        // makes the two disagree.
        build.addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.undoCardCancel+"/"+CardId, date, "").toLowerCase());

        build.build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                // Each of the three callbacks dismisses the loading dialog opened at the start of
                // CardCancel.
                dialogDismiss();
                Gson mGson = new Gson();
                CardAllInfo allInfo = mGson.fromJson(result,CardAllInfo.class);
                // Only a card state of "1" counts as success. The card's main type is then saved
                // under "clickCardID", and its id becomes the app-wide AppUtil.cardId before the
                // main screen opens.
                if ("1".equals(allInfo.getCardState())){
                    PreferencesUtils.putString(mContext, "clickCardID", String.valueOf(allInfo.getCardMainType()));
                    AppUtil.cardId = allInfo.getCardId();
                    mContext.startActivity(new Intent(mContext, TCPSMainActivity.class));
                    finish();
                }else {
                    ToastUtils.show(mContext,mContext.getString(R.string.cancel_card_fail));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dialogDismiss();
                // Code "1000" gets its own signature-error toast; every other error code is passed
                // to ResultHandleUtil with this activity.
                if ("1000".equals(errorCode)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else {
                    ResultHandleUtil.handle(CardCancelActivity.this, errorCode, errorMsg);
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
        // Balances the addActivity call in initView.
        AppManager.getInstance().removeActivity(this);
    }
}
