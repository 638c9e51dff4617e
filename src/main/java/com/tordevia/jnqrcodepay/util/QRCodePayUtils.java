/*
 * Starts the card payment flow from a host activity: start() or getToken() stores the caller's
 * user agent, token, city code, salts and base URL in static fields here and in Const, then
 * getCardList() fetches the user's cards with a signed GET. The reply decides which screen opens:
 * a card-application screen when there are no cards, the main payment screen for a chosen card, or
 * a card-type chooser otherwise. getCard() walks a map of usable cards built during that decision
 * and leaves its pick in the card field. Server error codes not handled here go to
 * ResultHandleUtil.handle.
 */
package com.tordevia.jnqrcodepay.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.activity.GetXNCardActivity;
import com.tordevia.jnqrcodepay.activity.SelectCardTypeActivity;
import com.tordevia.jnqrcodepay.activity.TCPSMainActivity;
import com.tordevia.jnqrcodepay.entity.Card;
import com.tordevia.jnqrcodepay.entity.EventMessage;
import com.tordevia.jnqrcodepay.entity.UserInfo;
import com.tordevia.jnqrcodepay.service.NetCallBack;
import com.tordevia.jnqrcodepay.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QRCodePayUtils {
    /**
     * Activity used for toasts, preferences, the loading dialog and every startActivity call; it
     * is also passed on to ResultHandleUtil.
     */
    private Activity mContext;
    /**
     * Timestamp of the latest card-list request; it is set right before the request so the Date
     * header and the signature use the same value.
     */
    private String date = null;
    /**
     * userAgent, token and cityId are static, so every instance and both request methods read
     * whatever the latest start or getToken call stored.
     */
    public static String userAgent = "";
    public LoadingDialog dialog;
    public static String token = "";
    public static String cityId = "";        //城市编码
    /**
     * Result slot for getCard: after it returns, this holds the chosen card, or null when none
     * qualifies.
     */
    Card card = null;


    public QRCodePayUtils(Activity mContext) {
        this.mContext = mContext;
        // Created up front because getToken shows it before its request and each of its callbacks
        // dismisses it.
        dialog=new LoadingDialog(mContext);
    }

    /**
     * 跳转界面
     *
     * @param agent         useragent
     * @param tokenStr      登录后所得token
     * @param city          城市编码
     * @param milk          签名盐
     * @param responseMilk  响应解密盐
     * @param base          接口baseurl
     * @param baseSecure    是否是https
     * @param isSurveyInput 问卷调查入口标识
     */
    public  void start(String agent, String tokenStr, String city, String milk, String responseMilk, String base, String baseSecure, String isSurveyInput) {
        // All eight values must be non-empty; only then are they stored and the card list
        // requested. For example, an empty isSurveyInput alone blocks the request and logs
        // isSurvey.
        if (!TextUtils.isEmpty(agent)&&!TextUtils.isEmpty(tokenStr)&&!TextUtils.isEmpty(city)&&!TextUtils.isEmpty(milk)
                &&!TextUtils.isEmpty(responseMilk)&&!TextUtils.isEmpty(base)&&!TextUtils.isEmpty(baseSecure)&&!TextUtils.isEmpty(isSurveyInput)){
            // These assignments must come before getCardList, which reads the base URL, user
            // agent, token and city code from these fields when it builds its headers.
            userAgent = agent;
            token = tokenStr;
            cityId = city;
            Const.MD5_SALT = milk;
            Const.MD5_RESPONSE_SALT = responseMilk;
            Const.BASE = base;
            Const.ISSECURE = baseSecure;
            Const.isSurvey = isSurveyInput;//问卷调查入口标识
            getCardList();
        }
        else {
            // One toast is shown, then a separate error is logged for each empty argument, so
            // several missing values are reported at once.
            ToastUtils.show(mContext,"缺少重要参数！");
            if (TextUtils.isEmpty(agent)){
                Log.e("缺少重要参数","userAgent");
            }
            if (TextUtils.isEmpty(tokenStr)){
                Log.e("缺少重要参数","token");
            }
            if (TextUtils.isEmpty(city)){
                Log.e("缺少重要参数","cityId");
            }
            if (TextUtils.isEmpty(milk)){
                Log.e("缺少重要参数","salt");
            }
            if (TextUtils.isEmpty(responseMilk)){
                Log.e("缺少重要参数","responseSalt");
            }
            if (TextUtils.isEmpty(base)){
                Log.e("缺少重要参数","url");
            }
            if (TextUtils.isEmpty(baseSecure)){
                Log.e("缺少重要参数","isSecure");
            }
            if (TextUtils.isEmpty(isSurveyInput)){
                Log.e("缺少重要参数","isSurvey");
            }
        }


    }

    /**
     * Sends a GET for the card list with user-agent, token, date and city headers plus a
     * lowercased signature over the method, full URL, date and an empty body, then routes the user
     * from the reply.
     */
    private void getCardList() {
        date = TimeUtils.zeroZoneTime();
        OkHttpUtils.get().url(Const.BASE + Const.getCardList)
                .addHeader("User-Agent", userAgent)
                .addHeader("Authorization", token)
                .addHeader("Date", date)
                .addHeader("CityId", cityId)
                .addHeader("Sign", CryptValiUtil.getSign("GET", Const.BASE + Const.getCardList, date, "").toLowerCase())
                .build()
                .execute(new NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // A null, empty or literal "[]" reply means the user has no cards, so the
                        // card-application screen opens.
                        if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                            Intent intent = new Intent(mContext, GetXNCardActivity.class);
                            mContext.startActivity(intent);
                        }
                        else
                            {
                            // The raw JSON is cached under "cardList" before it is parsed.
                            PreferencesUtils.putString(mContext, "cardList", result);
                            ArrayList<Card> listCard = new Gson().fromJson(result, new TypeToken<ArrayList<Card>>() {
                            }.getType());
                            // openAll ends true only if every card has state "0"; isClickCard
                            // records the card whose type matches the remembered choice.
                            boolean openAll = false;
                            int position = 0;
                            Card isClickCard = null;
                            // 按卡类型存cardState=1的卡
                            Map<Integer, Card> mapCard = new HashMap<>();
                            if (listCard.size() != 0) {
                                // Main card type saved under "clickCardID" by an earlier run of
                                // this method; it is compared as a string with each card's type.
                                String idTempType = PreferencesUtils.getString(mContext, "clickCardID");
                                openAll = true;
                                for (int i = 0; i < listCard.size(); i++) {
                                    String cardState = listCard.get(i).getCardState();
                                    // Any card whose state is not "0" clears openAll; a default
                                    // card in state "1" ends the method at once, so the first such
                                    // card in list order wins.
                                    if (!"0".equals(cardState)) {
                                        if (listCard.get(i).isDefaultCard() && cardState.equals("1")) {
                                            position = i;
                                            PreferencesUtils.putString(mContext, "clickCardID", String.valueOf(listCard.get(position).getCardMainType()));
                                            AppUtil.cardId=listCard.get(i).getCardId();
                                            mContext.startActivity(new Intent(mContext, TCPSMainActivity.class));
                                            return; //直接跳起来了 不用存map
                                        }
                                        openAll = false;
                                    }
                                    // If several cards share the remembered type, the last one in
                                    // the list becomes isClickCard.
                                    if (idTempType != null) {
                                        if (idTempType.equals(String.valueOf(listCard.get(i).getCardMainType()))) {
                                            isClickCard = listCard.get(i);
                                        }
                                    }
                                    //存入Map
                                    if ("1".equals(cardState)) {
                                        // Only state "1" cards enter the map, under a rank key:
                                        // type 1→1, 4→2, 2→3, 3→4, so getCard can walk ranks from
                                        // 4 downward. A later card of the same type overwrites an
                                        // earlier one.
                                        int key = listCard.get(i).getCardMainType();
                                        if (1 == key) {
                                            mapCard.put(1, listCard.get(i));
                                        }
                                        if (2 == key) {
                                            mapCard.put(3, listCard.get(i));
                                        }
                                        if (3 == key) {
                                            mapCard.put(4, listCard.get(i));
                                        }
                                        if (4 == key) {
                                            mapCard.put(2, listCard.get(i));
                                        }
                                    }
                                }
                                //判断上次点击的卡有没有申领过 or 上次未点击卡
                                if (!openAll && isClickCard != null) {
                                    // The search starts at the top rank 4 and stops above the
                                    // remembered card's rank, found with the same type-to-rank
                                    // mapping; for example, remembered type 1 gives rank 1, so
                                    // ranks 4, 3, 2 (types 3, 2, 4) are searched.
                                    int cardTypeTemp = 4;    //最大值
                                    int cardTypeTarg = 0;     //最小值
                                    if (Integer.valueOf(idTempType) == 1) {
                                        cardTypeTarg = 1;
                                    }
                                    if (Integer.valueOf(idTempType) == 2) {
                                        cardTypeTarg = 3;
                                    }
                                    if (Integer.valueOf(idTempType) == 3) {
                                        cardTypeTarg = 4;
                                    }
                                    if (Integer.valueOf(idTempType) == 4) {
                                        cardTypeTarg = 2;
                                    }
                                    //循环点击卡要下拉的层次
                                    getCard(cardTypeTemp, cardTypeTarg, mapCard);
                                    // A ticket-holding card ranked above the remembered one takes
                                    // priority and is saved as the new choice.
                                    if (card != null) {
                                        PreferencesUtils.putString(mContext, "clickCardID", String.valueOf(card.getCardMainType()));
                                        AppUtil.cardId=card.getCardId();
                                        mContext.startActivity(new Intent(mContext, TCPSMainActivity.class));
                                        return;
                                    } else {
                                        // Otherwise the remembered card opens if its own state is
                                        // "1"; if not, the user picks a card type.
                                        if (isClickCard.getCardState().equals("1")) {//下拉没有直接申领直接跳转到点击卡
                                            PreferencesUtils.putString(mContext, "clickCardID", String.valueOf(isClickCard.getCardMainType()));
                                            AppUtil.cardId=isClickCard.getCardId();
                                            mContext.startActivity(new Intent(mContext, TCPSMainActivity.class));
                                            return;
                                        } else {
                                            Intent intent = new Intent(mContext, SelectCardTypeActivity.class);
                                            mContext.startActivity(intent);
                                            return;
                                        }
                                    }
                                }
                                // Reached when every card has state "0" or no remembered card
                                // matched; a reply that parses to an empty list starts no screen
                                // at all.
                                Intent intent = new Intent(mContext, SelectCardTypeActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                    @Override
                    public void onError(String code, String msg) {
                        // Code "1000" is a signature failure; "102" posts a start_login event
                        // before killing the process, so the post must come first; all other codes
                        // go to ResultHandleUtil.
                        if ("1000".equals(code)) {
                            ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                        } else if ("102".equals(code)) {
                            Log.e("TCPSMainActivity","给主页面发送消息了========");
                            EventMessage message = new EventMessage.Builder<>()
                                    .setCode(0).setFlag("start_login").create();
                            EventBus.getDefault().post(message);
                            AppManager.getInstance().killMyProcess();
                        } else {
                            ResultHandleUtil.handle(mContext, code, msg);
                        }
                    }
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
                    }
                 });
             }


    //  就是为了给上次点击的卡分类递归
    public void getCard(int max, int min, Map<Integer, Card> mapCard) {
        // The reset happens on every call, so only the last call in the chain sets the result: the
        // highest rank from max down to min+1 whose card exists and has a ticket, else null. For
        // example, with max 4 and min 1, rank 4 missing, rank 3 without a ticket and rank 2 with
        // one, card ends as the rank-2 card.
        card = null;
        if (max > min) {
            card = mapCard.get(max);
            if (card != null) {
                if (!card.isHasTicket()) {
                    getCard(max - 1, min, mapCard);
                }
            } else {
                getCard(max - 1, min, mapCard);
            }
        }
    }

    /**
     * 获取token接口，成功后直接获取卡列表
     *
     * @param ticket    ticket，与token至少一个不为空
     * @param token     平台登录成功后的token，与ticket至少一个不为空
     * @param agent     useragent
     * @param baseUrl   接口baseurl
     * @param isSecure  是否是https
     */
    public void getToken(String ticket, String token, String agent, String baseUrl, String isSecure) {
        // Either ticket or token is enough; both are passed into the JSON body.
        if (!TextUtils.isEmpty(ticket) || !TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(agent) && !TextUtils.isEmpty(baseUrl) &&!TextUtils.isEmpty(isSecure)) {
                dialog.show();
                userAgent = agent;
                // Unlike start, the city code, both salts and the survey flag come from fixed
                // values here instead of from the caller.
                cityId = "2500";
                Const.MD5_SALT = "YOUR_MD5_SALT";
                Const.MD5_RESPONSE_SALT = "YOUR_MD5_RESPONSE_SALT";
                Const.BASE = baseUrl;
                Const.ISSECURE = isSecure;
                Const.isSurvey = "1";
                JSONObject json = new JSONObject();
                try {
                    json.put("ticket",ticket);
                    json.put("token",token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // One timestamp feeds both the Date header and the signature, which covers the
                // exact JSON text sent as the body.
                String createTime = TimeUtils.zeroZoneTime();
                OkHttpUtils.postString().url(Const.BASE + Const.loginByQcb)
                        .addHeader("User-Agent", QRCodePayUtils.userAgent)
                        .addHeader("Date", createTime)
                        .addHeader("CityId", QRCodePayUtils.cityId)
                        .addHeader("Sign", CryptValiUtil.getSign("POST", Const.BASE + Const.loginByQcb, createTime, json.toString()).toLowerCase())
                        .content(json.toString())
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new NetCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                dialog.dismiss();
                                // The token from the reply replaces the static token, which
                                // getCardList sends as Authorization; if login fails, no card
                                // request is made.
                                UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
                                QRCodePayUtils.token = userInfo.getToken();
                getCardList();
                            }
                            @Override
                            public void onError(String code, String msg) {
                                // Each callback dismisses the loading dialog first. Unlike
                                // getCardList, code "102" gets no special handling here.
                                dialog.dismiss();
                                if ("1000".equals(code)) {
                                    ToastUtils.show(mContext, mContext.getString(R.string.sign_error));
                                } else {
                                    ResultHandleUtil.handle(mContext, code, msg);
                                }
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                dialog.dismiss();
                                ToastUtils.show(mContext, mContext.getString(R.string.net_bad));
                            }
                        });

            } else {
                // Each missing value gets its own toast.
                if (TextUtils.isEmpty(agent))
                    ToastUtils.show(mContext, "缺少重要参数userAgent");
                if (TextUtils.isEmpty(baseUrl))
                    ToastUtils.show(mContext, "缺少重要参数url");
                if (TextUtils.isEmpty(isSecure))
                    ToastUtils.show(mContext, "缺少重要参数isSecure");
            }

        } else {
            ToastUtils.show(mContext, "ticket和token不能都为空！");
        }

    }
  }
