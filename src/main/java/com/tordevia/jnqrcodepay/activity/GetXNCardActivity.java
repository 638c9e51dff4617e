/*
 * Screen that applies for a card once the user has accepted the service terms, then refreshes the
 * stored card list and shows a confirmation dialog. initView picks a URL path suffix from the
 * cardMainType extra and wires the back and apply buttons. It also turns part of the agreement
 * text into a link that opens the terms in ShowWebView. A click on the apply button runs
 * ApplyCard; its success, or its error code "96", leads to getCardList, and getCardList always
 * ends in showGetCardSuccessDialog. Confirming that dialog publishes the card id to AppUtil and
 * moves to TCPSMainActivity.
 */
package com.tordevia.jnqrcodepay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.tordevia.jnqrcodepay.util.DoubleClickUtil;
import com.tordevia.jnqrcodepay.util.PreferencesUtils;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.ResultHandleUtil;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;
import com.tordevia.jnqrcodepay.util.TimeUtils;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;

public class GetXNCardActivity extends BaseActivity implements View.OnClickListener {

	private ImageView im_back;
	private Context mContext;
	private CheckBox cb_agree;
	private Button bt_open_code;
    /**
     * Path suffix appended to Const.applyCard, set in initView from the cardMainType extra.
     */
    private String applyCardNo;
    /**
     * Card id taken from the ApplyCard response and handed to AppUtil when the dialog is
     * confirmed.
     */
    private String cardId;
    private Dialog dialogPop;
    private TextView tv_agree;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_xn_card;
    }

    @Override
	public void initData() {
    }

    @Override
	public void initView() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.get_card_color),20);
		mContext = this;
        if(getIntent()!=null){
            // A missing extra yields 0, which matches neither branch and leaves applyCardNo unset.
            int cardMainType = getIntent().getIntExtra("cardMainType",0);
            if(1==cardMainType){
                applyCardNo = "/3411";
            }else if(2==cardMainType){
                applyCardNo = "/3700";
            }
        }
        AppManager.getInstance().addActivity(this);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        bt_open_code = (Button) findViewById(R.id.bt_open_code);
        im_back = (ImageView) findViewById(R.id.im_back);
        im_back.setOnClickListener(this);
        bt_open_code.setOnClickListener(this);
        SpannableString agreeText = new SpannableString(getString(R.string.open_and_agree));
        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.jinan_color));
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View view) {
                Intent webintent = new Intent(GetXNCardActivity.this, ShowWebView.class);
                webintent.putExtra("itemUrl", "http://service.example/qrcoderole.html");
                webintent.putExtra("webViewTitle", getString(R.string.item_service));
                GetXNCardActivity.this.startActivity(webintent);
            }
        };
        // Indices 5 (inclusive) to 14 (exclusive) mark the link words inside
        // R.string.open_and_agree, so they must move if that text changes. setSpan throws
        // IndexOutOfBoundsException when the string is shorter than 14 characters.
        agreeText.setSpan(mClickableSpan,5,14,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tapped link from flashing a background colour.
        tv_agree.setHighlightColor(Color.TRANSPARENT);
        tv_agree.setText(agreeText);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it the
        // link text is not clickable.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.im_back:
			finish();
			break;
		case R.id.bt_open_code:
            // ApplyCard runs only when three checks pass in order: the agreement box is checked, a
            // network connection exists, and DoubleClickUtil.isFastDoubleClick(1000) returns
            // false.
            if (!cb_agree.isChecked()) {
                ToastUtils.show(getString(R.string.read_agree_item));
            } else {
                if (ConnectionDetector.isConnection(this)) {
                	if(!DoubleClickUtil.isFastDoubleClick(1000)){
                        ApplyCard();
                    }
                } else {
                    ToastUtils.show(R.string.net);
                    return;
                }
            }
			break;
		}
	}
    private void ApplyCard() {
        dialogShow();
        String date = TimeUtils.zeroZoneTime();
        GetBuilder build = OkHttpUtils.get().url(Const.BASE + Const.applyCard+applyCardNo)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId);
        // The signature is computed over the same URL string, date and an empty body as the
        // request above, and is then lower-cased.
        build.addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.applyCard+applyCardNo, date, "").toLowerCase());

        build.build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                dialogDismiss();
                Gson mGson = new Gson();
                CardAllInfo allInfo = mGson.fromJson(result,CardAllInfo.class);
                // Stores the new card's main type under "clickCardID" before the list refresh, and
                // keeps the card id for the confirm button.
                PreferencesUtils.putString(mContext, "clickCardID", String.valueOf(allInfo.getCardMainType()));
                cardId = allInfo.getCardId();
                getCardList();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dialogDismiss();
                if ("1000".equals(errorCode)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                } else if("96".equals(errorCode)){
                    getCardList();
                }else {
                    ResultHandleUtil.handle(GetXNCardActivity.this, errorCode, errorMsg);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                dialogDismiss();
                ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
            }
        });
    }
    private void getCardList() {
        // A fresh loading dialog is shown here because the ApplyCard callback has already
        // dismissed its own.
        dialogShow();
        String date = TimeUtils.zeroZoneTime();
        GetBuilder build = OkHttpUtils.get().url(Const.BASE + Const.getCardList)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId);
        build.addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.getCardList, date, "").toLowerCase());

        build.build().execute(new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                dialogDismiss();
                // An empty body or the literal "[]" leaves the previously saved "cardList"
                // preference untouched.
                if(!TextUtils.isEmpty(result)  && !"[]".equals(result)){
                    PreferencesUtils.putString(mContext, "cardList", result);
                }
                showGetCardSuccessDialog();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dialogDismiss();
                // Errors and network failures still show the success dialog, so the user reaches
                // it whatever the list refresh returns.
                showGetCardSuccessDialog();
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                dialogDismiss();
                showGetCardSuccessDialog();
            }
        });
    }
    private void showGetCardSuccessDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_apply_card_success, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        dialogPop = new Dialog(mContext, R.style.dialog_comment);
        // The window is sized from screen pixels: on a 1080 x 1920 display the width is (int)(1080
        // / 2.2) = 490 and the height is (int)(1920 * 0.7) = 1344.
        dialogPop.getWindow().setLayout((int) (screenWidth / 2.2), (int) (screenHeight * 0.7));
        dialogPop.setContentView(dialogView);
        dialogPop.setCancelable(true);//true可以按返回键取消 false不可以
        // Back dismisses the dialog, but touches outside it do not.
        dialogPop.setCanceledOnTouchOutside(false);
        dialogPop.show();
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes the kept card id app-wide before opening the main screen; finish()
                // then removes this screen from the back stack.
                AppUtil.cardId = cardId;
                startActivity(new Intent(mContext, TCPSMainActivity.class));
                finish();
                dialogPop.dismiss();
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
