/*
 * Runs the QR-code payment screen for the card whose id is in AppUtil.cardId. On each resume it
 * loads the card's cached authData and SM2 key pair from preferences, then asks the server for the
 * card's state. A balance card with enough money, or a pass card inside its validity window, goes
 * on to isReGetAuthorize. That path either reuses the cached authData or makes a new key pair and
 * calls the authorization endpoint, then signs a code string and draws it with ZXing. A Timer
 * counts down `spacing` seconds and then queries the card again, so the code keeps refreshing
 * until the screen pauses. Other taps open recharge, purchase, records, help and the banner
 * target.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.entity.Card;
import com.tordevia.jnqrcodepay.entity.CardAllInfo;
import com.tordevia.jnqrcodepay.entity.EventMessage;
import com.tordevia.jnqrcodepay.entity.QrCodeBanner;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.sm.ConversionUtil;
import com.tordevia.jnqrcodepay.sm.SM2Util;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.AppUtil;
import com.tordevia.jnqrcodepay.util.ConnectionDetector;
import com.tordevia.jnqrcodepay.util.Const;
import com.tordevia.jnqrcodepay.util.CryptValiUtil;
import com.tordevia.jnqrcodepay.util.GetBitMapListener;
import com.tordevia.jnqrcodepay.util.MathUtil;
import com.tordevia.jnqrcodepay.util.PreferencesUtils;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.ResultHandleUtil;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;
import com.tordevia.jnqrcodepay.util.TimeUtils;
import com.tordevia.jnqrcodepay.util.ToastUtils;
import com.tordevia.jnqrcodepay.util.ZXingUtils;
import com.tordevia.jnqrcodepay.widget.PurchaseTipDialog;
import com.tordevia.jnqrcodepay.widget.ShowWebViewDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：济南通票通码支付主页
 */
public class TCPSMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code for the handler; each time it arrives, a fresh countdown Timer starts.
     */
    private static final int WHAT_DAOJISHI = 1;

    private Context mContext;
    //返回按钮
    private ImageView im_back;
    private LinearLayout ll_back;
    //二维码
    private ImageView im_qr_code;
    //充值
    private LinearLayout ll_recharge;
    //余额
    private TextView tv_balance;
    //刷新二维码
    private TextView tv_refresh;
    //乘车记录
    private LinearLayout ll_riding;
    //开通线路
    private LinearLayout ll_open_line;
    //使用帮助
    private LinearLayout ll_use_help;
    //显示和隐藏金额
    private ImageView im_eye;
    //卡列表
    private ImageView im_into_card_list;

    private TextView tv_card_type;

    private TextView tv_validity;

    private LinearLayout ll_validity;

    private LinearLayout ll_balance;

    private TextView tv_recharge;

    private FrameLayout fl_im_to_list;


    /**
     * Balance string from the server, in hundredths of the display unit: the eye toggle divides it
     * by 100, so "1234" shows as 12.34.
     */
    private String yu_e;
    //充值和购买提醒
    private PurchaseTipDialog confirmDialog;
    private Date date = new Date();

    /**
     * Countdown length in seconds before the code is refreshed. It stays 60 until an authData
     * string is parsed, then takes the 4 hex chars at offset 384, so "003c" gives 60.
     */
    private int spacing = 60;
    /**
     * The card's authData string as returned by the authorization call, cached in preferences
     * under the bare card id; getQRCode embeds it whole.
     */
    private String qrCodePart = "";
    /**
     * Decimal text of the 8 hex chars at offset 376 of authData; isReGetAuthorize compares it with
     * the current epoch seconds.
     */
    private String validDate = "";
    private Card card;
    /**
     * Preference key names, not key material; onResume rebuilds them as a prefix plus the card id
     * so each card keeps its own key pair.
     */
    public String PUBX = "";
    public String PUBY = "";
    public String PRID = "";
    /**
     * Hex key material: pubX and pubY are the two public-key coordinates and priD the private
     * scalar, either loaded in onResume or freshly generated by getKey.
     */
    private String pubX;
    private String pubY;
    private String priD;
    /**
     * Card number from the last successful card query, passed on to the recharge screen when it is
     * neither empty nor the text "null".
     */
    private String CardNO;

    private ImageView im_home_icon;

    /**
     * Banner returned by getQrCodeBanner; it stays null until that call succeeds, and the
     * home-icon click does nothing while it is null.
     */
    private QrCodeBanner qrCodeBanner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tcps_main;
    }

    @Override
    public void initView() {
        setWindowBrightness(1.0f);//显示二维码时，屏幕亮度调至最大

        String isSecure = Const.ISSECURE;
        // With FLAG_SECURE set, the window's contents are kept out of screenshots and non-secure
        // displays, so the payment code cannot be captured that way.
        if ("0".equals(isSecure)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color));

        mContext = this;

        // Registers with the shared activity stack; onDestroy removes it again, so the two calls
        // must stay paired.
        AppManager.getInstance().addActivity(this);

        confirmDialog = new PurchaseTipDialog(mContext);

        // Get the widget reference from XML layout
        im_back = findViewById(R.id.im_back);
        ll_back = findViewById(R.id.ll_back);
        im_qr_code = findViewById(R.id.im_qr_code);
        ll_recharge = findViewById(R.id.ll_recharge);
        tv_balance = findViewById(R.id.tv_balance);
        tv_refresh = findViewById(R.id.tv_refresh);
        ll_riding = findViewById(R.id.ll_riding);
        ll_open_line = findViewById(R.id.ll_open_line);
        ll_use_help = findViewById(R.id.ll_use_help);
        im_eye = findViewById(R.id.im_eye);
        im_into_card_list = findViewById(R.id.im_into_card_list);
        tv_card_type = findViewById(R.id.tv_card_type);
        ll_validity = findViewById(R.id.ll_validity);
        ll_balance = findViewById(R.id.ll_balance);
        tv_recharge = findViewById(R.id.tv_recharge);
        tv_validity = findViewById(R.id.tv_validity);
        fl_im_to_list = findViewById(R.id.fl_im_to_list);
        im_home_icon = findViewById(R.id.im_home_icon);

        // Values other than "0" and "1" leave the icon's visibility as the layout defines it.
        if (Const.isSurvey.equals("0")) {
            im_home_icon.setVisibility(View.GONE);
        } else if (Const.isSurvey.equals("1")) {
            im_home_icon.setVisibility(View.VISIBLE);
        }

        im_back.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        im_eye.setOnClickListener(this);
        ll_recharge.setOnClickListener(this);
        ll_riding.setOnClickListener(this);
        ll_open_line.setOnClickListener(this);
        ll_use_help.setOnClickListener(this);
        im_qr_code.setOnClickListener(this);
        im_into_card_list.setOnClickListener(this);
        fl_im_to_list.setOnClickListener(this);
        im_home_icon.setOnClickListener(this);


        // Characters 5 to 7 of the refresh hint become a link coloured in jinan_color without
        // underline; tapping it re-queries the card and may redraw the code. The indices assume
        // the string resource is at least 7 characters long.
        SpannableString spannableString = new SpannableString(getString(R.string.code_refresh));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.jinan_color));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                getBalanceOrQRCode(false);
            }
        }, 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the default background flash when the link span is
        // pressed.
        tv_refresh.setHighlightColor(0);
        tv_refresh.setText(spannableString);
        tv_refresh.setMovementMethod(LinkMovementMethod.getInstance());

        // One-off guide that points at the card-list icon, with a custom layout placed to its
        // left.
        HighlightOptions options = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_custom, Gravity.LEFT, 0) {
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();
        GuidePage guidePage = GuidePage.newInstance().addHighLightWithOptions(im_into_card_list, options);
        // NewbieGuide counts shows per label, so with a count of 1 this overlay appears only the
        // first time under the label "relative".
        NewbieGuide.with(TCPSMainActivity.this).setLabel("relative")//新手引导的唯一标示
                .setShowCounts(1)//一道蒙层只显示一次
                .addGuidePage(guidePage)
                .show();

        // The banner is fetched only here, once per creation, while the card query runs on every
        // resume.
        getQrCodeBanner();
    }

    /**
     * A brightness of 1.0f is the maximum and applies only to this window's attributes, not the
     * system setting.
     */
    private void setWindowBrightness(float value) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = value;
        window.setAttributes(params);
    }

    /**
     * Finds the current card in the JSON list cached under "cardList". When cardId is empty,
     * `card` keeps its previous value; when several entries match, the last one wins because the
     * loop does not stop early.
     */
    private void getData(){
        if (!TextUtils.isEmpty(AppUtil.cardId)) {
            String cardListString = PreferencesUtils.getString(mContext, "cardList");
            Gson gson = new Gson();
            ArrayList<Card> cardlist = gson.fromJson(cardListString, new TypeToken<ArrayList<Card>>() {
            }.getType());

            for (int i=0;i<cardlist.size();i++){
                if (AppUtil.cardId.equals(cardlist.get(i).getCardId())){
                    card = cardlist.get(i);
                }
            }
        }
    }

    /**
     * Main type 1 shows the balance row and a recharge label; type 2 shows the validity row and a
     * purchase label. onClick reads that label text back to decide where the button leads.
     */
    private void updateView(){
        if (null != card){
            if (1 == card.getCardMainType()){
                ll_validity.setVisibility(View.GONE);
                ll_balance.setVisibility(View.VISIBLE);
                tv_recharge.setText(getString(R.string.recharge));
            }
            if (2 == card.getCardMainType()){
                ll_validity.setVisibility(View.VISIBLE);
                ll_balance.setVisibility(View.GONE);
                tv_recharge.setText(getString(R.string.purchase));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        getData();
        updateView();

        // Key names must be rebuilt here, because the selected card can change while another
        // screen is in front.
        PUBX = "pubX" + AppUtil.cardId;
        PUBY = "pubY" + AppUtil.cardId;
        PRID = "priD" + AppUtil.cardId;

        //读取本卡保存的authData
        qrCodePart = PreferencesUtils.getString(mContext, AppUtil.cardId);
        // Cached authData lets validDate and spacing be known before any network call, so
        // isReGetAuthorize can decide whether to reuse it.
        if (!TextUtils.isEmpty(qrCodePart)) {
            // Hex to decimal text: chars "0000ffff" become "65535".
            validDate = Integer.toString(Integer.parseInt(qrCodePart.substring(376,384),16),10);
            spacing = Integer.parseInt(qrCodePart.substring(384,388),16);
            Log.e("qrCodePart====", qrCodePart);
            Log.e("validDate====", validDate);
            Log.e("spacing====", spacing + "");
        }

        pubX = PreferencesUtils.getString(mContext, PUBX);
        if (!TextUtils.isEmpty(pubX)) {
            Log.e("pubX", PreferencesUtils.getString(mContext, PUBX));
        }
        pubY = PreferencesUtils.getString(mContext, PUBY);
        if (!TextUtils.isEmpty(pubY)) {
            Log.e("pubY", PreferencesUtils.getString(mContext, PUBY));
        }
        // With all three key parts present, a valid cached authData can be signed without asking
        // the server again.
        priD = PreferencesUtils.getString(mContext, PRID);

        //查卡
        if (ConnectionDetector.isConnection(mContext)) {
            // With no connection, no query is made, and no code is drawn until a later resume or
            // tap.
            getBalanceOrQRCode(false);
        } else {
            ToastUtils.show(R.string.net);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_recharge) {//充值
            // The label text comes from updateView, so these literals must match the recharge and
            // purchase string resources, or neither branch runs.
            String name = tv_recharge.getText().toString().trim();
            if ("充值".equals(name)){
                Intent intent = new Intent(TCPSMainActivity.this, RechargeActivity.class);
                if (!TextUtils.isEmpty(CardNO) && !CardNO.equals("null")) {
                    intent.putExtra("cardNo", CardNO);
                }
                if (!TextUtils.isEmpty(yu_e) && !yu_e.equals("null")) {
                    intent.putExtra("balance", yu_e);
                }
                startActivity(intent);
            }
            if ("购买".equals(name)){
                startActivity(new Intent(TCPSMainActivity.this, PurchaseActivity.class));
            }
        }

        if (id == R.id.ll_riding) {//乘车记录
            startActivity(new Intent(TCPSMainActivity.this, RecordActivity.class));
        }

        if (id == R.id.ll_open_line) {//开通线路
            ShowWebViewDialog showWebViewDialog = new ShowWebViewDialog(mContext);
            showWebViewDialog.setTitle("开通线路").setUrl("https://transit.example/survey_route.html")
                    .setOnClickBottomListener(new ShowWebViewDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            showWebViewDialog.dismiss();
                        }
                    }).show();
        }

        if (id == R.id.im_back) {//结束
            finish();
        }

        if (id == R.id.ll_back) {//结束
            finish();
        }

        if (id == R.id.im_eye) {//小眼睛
            // The comparison is with the literal "***元", so the masked state is recognised only if
            // R.string.yuan formats "***" to exactly that text. Revealing needs a known balance;
            // otherwise the mask stays.
            String balance = tv_balance.getText().toString().trim();
            if (balance.equals("***元")){
                if (!TextUtils.isEmpty(yu_e)){
                    tv_balance.setText(String.format(getString(R.string.yuan), MathUtil.divideDoubleToString(yu_e,"100",2)));
                }
            }else {
                tv_balance.setText(String.format(getString(R.string.yuan), "***"));
            }
        }

        if (id == R.id.im_qr_code) {//二维码
            // Resets the countdown to the full interval; the running TimerTask reads lastTime, so
            // it starts over even before the new query returns.
            lastTime = spacing;
            getBalanceOrQRCode(false);
        }

        if (id == R.id.im_into_card_list) {//更改卡
            startActivity(new Intent(this, SelectCardTypeActivity.class));
        }

        if (id == R.id.fl_im_to_list) {//更改卡
            startActivity(new Intent(this, SelectCardTypeActivity.class));
        }

        if (id == R.id.ll_use_help) {//使用帮助
            Intent intent = new Intent(TCPSMainActivity.this, ShowWebView.class);
            intent.putExtra("itemUrl", "https://transit.example/using_help.html");
            startActivity(intent);
        }

        if (id == R.id.im_home_icon){

            // Type "0" or a missing banner means no action. Type "1" opens the target inside the
            // app, and any other type hands the URL to an external VIEW intent.
            if (null != qrCodeBanner && !"0".equals(qrCodeBanner.getType())) {
                if ("1".equals(qrCodeBanner.getType())) {
                    Intent intent = new Intent(TCPSMainActivity.this, ShowWebView.class);
                    intent.putExtra("itemUrl", qrCodeBanner.getTargetUrl());
                    startActivity(intent);
                } else {
                    //在浏览器中打开页面
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(qrCodeBanner.getTargetUrl());
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 获取余额
     */
    private void getBalanceOrQRCode(boolean isXSD){
        // Queries the card's state. isXSD goes into the path as "true" or "false". The same path
        // string must be used for both the URL and the signature, or the server rejects the sign
        // (error "1000"). On success the card type decides whether a code is shown or a reminder
        // dialog.
        dialogShow();
        // One timestamp feeds both the Date header and the signature, so both carry the same
        // value.
        String date = TimeUtils.zeroZoneTime();
        OkHttpUtils.get().url(Const.BASE + Const.getCardInfo + "/" + AppUtil.cardId + "/" + isXSD)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.getCardInfo + "/" + AppUtil.cardId + "/" + isXSD,
                        date, "").toLowerCase())
                .build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        dialogDismiss();
                        Gson gson = new Gson();
                        CardAllInfo cardAllInfo = gson.fromJson(json, CardAllInfo.class);
                        CardNO = cardAllInfo.getCardNo();
                        tv_card_type.setText(cardAllInfo.getCardName());
                        // Only main types 1 and 2 are handled; any other type updates just the
                        // number and name.
                        if (1 == cardAllInfo.getCardMainType()){
                            yu_e = cardAllInfo.getCardMoney();
                            tv_balance.setText(String.format(getString(R.string.yuan), "***"));
                            // Below 200 (2.00 once divided by 100), the countdown stops, the code
                            // image is cleared and the recharge reminder opens; from 200 up, for
                            // example 250, the code path continues. The balance is parsed with
                            // Integer.parseInt, so it must be a plain integer string.
                            long blance = Integer.parseInt(yu_e);
                            if (blance < 200){//小于两元
                                if (timer != null){
                                    timer.cancel();
                                    timer = null;
                                }
                                im_qr_code.setImageResource(0);
                                toRechargeDialog();
                            }else {
                                isReGetAuthorize();
                            }
                        }
                        if (2 == cardAllInfo.getCardMainType()){
                            // Sdate acts as the start of the pass window and Vdate as its end,
                            // whatever the local names say.
                            String validityTime = cardAllInfo.getCardSdate();
                            String purchaseTime = cardAllInfo.getCardVdate();

                            // A zero-date value in either field means the pass was never bought.
                            // The later checks are separate ifs and still run after this branch.
                            if (validityTime.equals("0001-01-01 00:00:00") || purchaseTime.equals("0001-01-01 00:00:00")){//未购买
                                if (timer != null){
                                    timer.cancel();
                                    timer = null;
                                }
                                tv_validity.setVisibility(View.GONE);
                                im_qr_code.setImageResource(0);
                                toPurchaseDialog();
                            }
                            long nowLong = System.currentTimeMillis();//当前的时间
                            // Strictly inside the window, the code is shown. When now equals
                            // either bound exactly, none of the three time branches matches.
                            if (nowLong > TimeUtils.dateStringToLong(validityTime) && nowLong < TimeUtils.dateStringToLong(purchaseTime)){//购买并在有效期内
                                tv_validity.setVisibility(View.VISIBLE);
                                tv_validity.setText(String.format(getString(R.string.validity_time),
                                        cardAllInfo.getCardSdate(), cardAllInfo.getCardVdate()));
                                isReGetAuthorize();
                            }
                            if (nowLong < TimeUtils.dateStringToLong(validityTime)){//购买未到有效期
                                if (timer != null){
                                    timer.cancel();
                                    timer = null;
                                }
                                tv_validity.setVisibility(View.VISIBLE);
                                tv_validity.setText(String.format(getString(R.string.validity_time),
                                        cardAllInfo.getCardSdate(), cardAllInfo.getCardVdate()));
                                im_qr_code.setImageResource(0);
                                waitActivityDialog();
                            }
                            if (nowLong > TimeUtils.dateStringToLong(purchaseTime)){//购买过期
                                if (timer != null){
                                    timer.cancel();
                                    timer = null;
                                }
                                tv_validity.setVisibility(View.GONE);
                                im_qr_code.setImageResource(0);
                                toPurchaseDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(String json, String msg) {
                        dialogDismiss();
                        // "1000" is a signature error. "102" posts a start_login event and then
                        // kills the process, so the event has to be posted first. Other codes go
                        // to ResultHandleUtil.
                        if ("1000".equals(json)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else if ("102".equals(json)) {
                            Log.e("TCPSMainActivity", "给主页面发送消息了========");
                            EventMessage eventMessage = new EventMessage.Builder().setCode(0)
                                    .setFlag("start_login").create();
                            EventBus.getDefault().post(eventMessage);

                            AppManager.getInstance().killMyProcess();
                        }else {
                            ResultHandleUtil.handle(TCPSMainActivity.this, json, msg);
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
     * 广告商
     */
    private void getQrCodeBanner(){
        // Fetches the promotional banner; on success its picture is loaded into the home icon and
        // the object is kept for the click handler.
        dialogShow();
        String date = TimeUtils.zeroZoneTime();
        OkHttpUtils.get().url(Const.BASE + Const.getQrCodeBanner)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.getQrCodeBanner,
                        date, "").toLowerCase())
                .build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        dialogDismiss();
                        Gson gson = new Gson();
                        qrCodeBanner = gson.fromJson(json, QrCodeBanner.class);
                        if (null != qrCodeBanner) {
                            if (!TextUtils.isEmpty(qrCodeBanner.getPicUrl())) {
                                Glide.with(mContext).load(qrCodeBanner.getPicUrl()).into(im_home_icon);
                            }
                        }
                    }

                    @Override
                    public void onError(String json, String msg) {
                        dialogDismiss();
                        if ("1000".equals(json)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else if ("102".equals(json)) {
                            Log.e("TCPSMainActivity", "给主页面发送消息了========");
                            EventMessage eventMessage = new EventMessage.Builder().setCode(0)
                                    .setFlag("start_login").create();
                            EventBus.getDefault().post(eventMessage);

                            AppManager.getInstance().killMyProcess();
                        }else {
                            ResultHandleUtil.handle(TCPSMainActivity.this, json, msg);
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
     * 充值提醒
     */
    private void toRechargeDialog() {
        // One shared dialog serves all three reminders; while it is showing, new calls are ignored
        // so its title and buttons are not overwritten.
        if (confirmDialog.isShowing()) return;
        confirmDialog.setTitle(mContext.getString(R.string.please_recharge)).setMessage(mContext.getString(R.string.no_more_money))
                .setPositive(mContext.getString(R.string.go_to_recharge))
                .setOnClickBottomListener(new PurchaseTipDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(TCPSMainActivity.this, RechargeActivity.class);
                        if (!TextUtils.isEmpty(CardNO) && !CardNO.equals("null")) {
                            intent.putExtra("cardNo", CardNO);
                        }
                        if (!TextUtils.isEmpty(yu_e) && !yu_e.equals("null")) {
                            intent.putExtra("balance", yu_e);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick() {
                        confirmDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 购买提醒
     */
    private void toPurchaseDialog() {
        // Reuses the shared dialog for the purchase reminder; the positive button opens the
        // purchase screen.
        if (confirmDialog.isShowing()) return;
        confirmDialog.setTitle(mContext.getString(R.string.please_purchase)).setMessage(mContext.getString(R.string.no_more_ticket))
                .setPositive(mContext.getString(R.string.go_to_purchase))
                .setOnClickBottomListener(new PurchaseTipDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(TCPSMainActivity.this, PurchaseActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick() {
                        confirmDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 未到有效期提醒
     */
    private void waitActivityDialog() {
        // Shown when the pass window has not started yet; both buttons just dismiss.
        if (confirmDialog.isShowing()) return;
        confirmDialog.setTitle(mContext.getString(R.string.tip)).setMessage(mContext.getString(R.string.wait_activity))
                .setPositive(mContext.getString(R.string.confirm))
                .setOnClickBottomListener(new PurchaseTipDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        confirmDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the countdown here means no refresh queries fire while the screen is hidden;
        // onResume starts a new query.
        if (null != timer){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call made in initView.
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * Countdown timer shared by the handler, the dialogs' branches, onPause and
     * showBiteMapAnother. Each path that replaces or stops it cancels and nulls it first, so at
     * most one ticks.
     */
    Timer timer ;
    /**
     * Seconds left before the next refresh; it is decremented on the UI thread and checked from
     * the timer thread.
     */
    int lastTime;

    private void getKey(boolean isGetAuth){//isGetAuth:判断是否走 鉴权接口
        // data[0] holds the public key as hex: the first 64 chars become X and the rest Y. data[1]
        // is the private key. All three are saved under this card's key names before any network
        // call.
        String []data = SM2Util.generateKeyPair();
        pubX = data[0].substring(0,64);
        pubY = data[0].substring(64);
        priD = data[1];

        PreferencesUtils.putString(mContext, PUBX, pubX);
        PreferencesUtils.putString(mContext, PUBY, pubY);
        PreferencesUtils.putString(mContext, PRID, priD);

        Log.e("pubX=====", pubX);
        Log.e("pubY=====", pubY);

        // The authorization call needs both public coordinates, because they are sent as path
        // segments.
        if (isGetAuth && !TextUtils.isEmpty(pubX) && !TextUtils.isEmpty(pubY)){
            if (ConnectionDetector.isConnection(mContext)) {
                getAuthorize();
            }else {
                ToastUtils.show(R.string.net);
            }
        }
    }

    /**
     * 拼接二维码
     * @return
     */
    private String getQRCode(){
        // Layout: "81", "0169", the authData, the current time as lowercase hex seconds, then "15"
        // and the SM2 signature over everything before it. Returns null if signing throws, and
        // callers then clear the image.
        StringBuffer qrCode = new StringBuffer();
        qrCode.append("81");
        qrCode.append("0169");
        qrCode.append(qrCodePart);
        // The value from zeroZoneTime is in milliseconds; dividing by 1000 and printing in base 16
        // turns 255 seconds into "ff".
        qrCode.append(Long.toString(zeroZoneTime("yyyy-MM-dd HH:mm:ss")/1000,16));

        String result = null;
        try {
            // Signs with the stored key pair; the server only accepts it if these keys match the
            // public coordinates sent in getAuthorize.
            result = SM2Util.getSM2Sign(pubX,pubY,priD,qrCode.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            return null;
        }
        qrCode.append("15").append(result);

        return qrCode.toString();
    }

    /**
     * Formats now in GMT, then parses that text in the device's default zone. The result is now
     * shifted by the local offset: on a UTC+8 device it is about eight hours earlier than
     * System.currentTimeMillis(). On a ParseException it returns 0.
     */
    public long zeroZoneTime(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        SimpleDateFormat sdfP = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        long time = 0;
        try {
            Date date = sdfP.parse(sdf.format(new Date()));
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Timer period in milliseconds, one tick per countdown second.
     */
    private static final int WHAT_TASK_INTERVAL = 1000;

    /**
     * Requests new authData for the card's current public key. The card id goes through
     * Integer.parseInt, so "007" is sent as 7, and the id must be numeric. The signature here
     * comes from getSignCs, which also takes priD.
     */
    private void getAuthorize(){

        dialogShow();

        String date = TimeUtils.zeroZoneTime();
        OkHttpUtils.get().url(Const.BASE + Const.getCardAuth + "/" + Integer.parseInt(AppUtil.cardId) + "/" + pubX + "/" + pubY)
                .addHeader("User-Agent", QRCodePayUtils.userAgent)
                .addHeader("Authorization", QRCodePayUtils.token)
                .addHeader("Date", date)
                .addHeader("CityId", QRCodePayUtils.cityId)
                .addHeader("Sign", CryptValiUtil.getSignCs("GET", Const.BASE + Const.getCardAuth
                        + "/" + Integer.parseInt(AppUtil.cardId) + "/" + pubX + "/" + pubY, priD, date, "").toLowerCase())
                .build()
                .execute(new NetCallBack(){
                    @Override
                    public void onSuccess(String json) {
                        dialogDismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The new authData is cached before it is parsed, so a later resume
                            // can reuse it without asking the server.
                            qrCodePart = jsonObject.getString("authData");
                            //保存当前卡最新的authData
                            PreferencesUtils.putString(mContext, AppUtil.cardId, qrCodePart);
                            int ValidHour = Integer.parseInt(qrCodePart.substring(376,384),16);
                            validDate = Integer.toString(ValidHour,10);

                            spacing = Integer.parseInt(qrCodePart.substring(384,388),16);

                            // The code is signed with the key pair just registered, then passed
                            // through ConversionUtil before rendering.
                            String qrCode = getQRCode();
                            if (qrCode == null) {
                                im_qr_code.setImageResource(0);
                                return;
                            }
                            String obName = ConversionUtil.convertQrCode(qrCode);
                            showBiteMapAnother(obName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String json, String msg) {
                        dialogDismiss();
                        if ("1000".equals(json)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else {
                            ResultHandleUtil.handle(TCPSMainActivity.this, json, msg);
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
     * Reuses the cached authData only if it is still more than three days (259200 s) from expiry
     * and all three key parts are present. The two comparisons together mean strictly greater:
     * 300000 s left reuses it, while exactly 259200 s goes back to getKey. Every other case,
     * including missing data, generates new keys and asks for authorization.
     */
    public void isReGetAuthorize() {
        if (!TextUtils.isEmpty(validDate) && !TextUtils.isEmpty(qrCodePart)) {
            long now = System.currentTimeMillis() / 1000;
            if (Long.parseLong(validDate) > now) {//已有的通票未过期
                if (Long.parseLong(validDate) - now >= (24 * 60 * 60 * 3) && Long.parseLong(validDate) - now != (24 * 60 * 60 * 3)) {
                    //相差大于3天 不用重新鉴权
                    if (TextUtils.isEmpty(pubX) || TextUtils.isEmpty(pubY) || TextUtils.isEmpty(priD)) {//密钥缺失，走密钥-鉴权-生成二维码
                        // With key parts missing, a new pair is made, which also forces a fresh
                        // authorization even though the authData is still valid.
                        getKey(true);
                    } else {
                        String qrCode = getQRCode();
                        if (qrCode == null) {
                            im_qr_code.setImageResource(0);
                            return;
                        }
                        String obName = ConversionUtil.convertQrCode(qrCode);
                        Log.e("转换之后的码", obName);
                        showBiteMapAnother(obName);
                    }
                } else {
                    //相差小于等于3天-需要重新鉴权
                    getKey(true);
                }
            } else {
                //已过期-需要重新鉴权
                getKey(true);
            }
        } else {
            getKey(true);
        }
    }

    private void showBiteMapAnother(String authData) {
        try {
            //获取屏幕的宽度
            WindowManager windowManager = getWindowManager();
            // The screen width in pixels sets the bitmap size passed to the encoder.
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // The image is set inside the listener callback, so the bitmap is ready only when
            // GetBitMapListener delivers it.
            ZXingUtils.encodeAsBitmap(authData, size.x, true, null, new GetBitMapListener() {
                @Override
                public void getBit(Bitmap bitmap) {
                    im_qr_code.setImageBitmap(bitmap);
                }
            });
            // Any running countdown is stopped before the message is sent, so a redraw never
            // leaves two timers ticking.
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            handler.sendEmptyMessage(WHAT_DAOJISHI);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during field initialisation with the no-argument constructor, so it binds to the
     * creating thread's Looper and handles messages on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case WHAT_DAOJISHI:
                    //倒计时结束后重新查卡并刷新二维码
                    timer = new Timer();
                    // Each countdown starts from the current spacing, which a newly parsed
                    // authData may have changed.
                    lastTime = spacing;
                    // The first run comes after one second and then every WHAT_TASK_INTERVAL ms.
                    // With spacing 60 the refresh fires on about the 61st tick, because a tick
                    // only decrements until lastTime reaches 0.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // At zero, the query and the timer cancel both run on the UI thread;
                            // the query's success path can start a new countdown through
                            // showBiteMapAnother.
                            if (lastTime <= 0) {
                                TCPSMainActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBalanceOrQRCode(false);
                                        if (null != timer) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                    }
                                });
                                return;
                            } else {
                                TCPSMainActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The decrement is posted to the UI thread, so it can land
                                        // slightly after the timer thread's next check.
                                        lastTime -= 1;
                                    }
                                });
                            }
                        }
                    }, 1000, WHAT_TASK_INTERVAL);
                    break;
            }
        }
    };

}
