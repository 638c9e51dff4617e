/*
 * Shows the cards cached as JSON under the "cardList" preference in a vertical list and routes a
 * tap by that card's state string. A card that is not yet claimed opens GetXNCardActivity with its
 * main type. An activated card saves its main type, sets AppUtil.cardId and opens
 * TCPSMainActivity. State "5" opens CardCancelActivity with the card id, while frozen and
 * reported-lost cards only show a dialog. Each path that opens another screen also finishes this
 * one.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.adapter.BaseRecycleAdapter;
import com.tordevia.jnqrcodepay.adapter.SelectCardTypeAdapter;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.entity.Card;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.AppUtil;
import com.tordevia.jnqrcodepay.util.PreferencesUtils;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;
import com.tordevia.jnqrcodepay.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectCardTypeActivity extends BaseActivity {

    private RecyclerView recycle_view;
    private Context context;
    private LinearLayout ll_back;
    /**
     * This placeholder is replaced in initView by the parsed list, and the same list object is
     * given to the adapter, so an adapter position indexes it directly in the click handler.
     */
    private List<Card> cardTypeList = new ArrayList<>();
    private SelectCardTypeAdapter selectCardTypeAdapter;

    @Override
    public int getLayoutId() {

        return R.layout.activity_select_card_type;
    }

    @Override
    public void initView() {
        // This is paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_white));
        //设置状态栏文字颜色为深色
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
        context = this;
        recycle_view = findViewById(R.id.recycle_view);
        ll_back = findViewById(R.id.ll_back);
        String cardList = PreferencesUtils.getString(context, "cardList");
        // The anonymous TypeToken keeps the element type at run time, so Gson builds Card objects
        // rather than generic maps.
        cardTypeList = new Gson().fromJson(cardList, new TypeToken<ArrayList<Card>>(){}.getType());
        selectCardTypeAdapter = new SelectCardTypeAdapter(cardTypeList, context);
        recycle_view.setLayoutManager(new LinearLayoutManager(context));
        recycle_view.setAdapter(selectCardTypeAdapter);

        selectCardTypeAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A state that is null or any value other than "0", "1", "2", "3" or "5" reaches
                // the else branch, matches none of its checks, and the tap does nothing.
                int cardMainType = cardTypeList.get(position).getCardMainType();
                //点击时获取卡的状态
                String cardState = cardTypeList.get(position).getCardState();

                //未领取
                if ("0".equals(cardState)) {
                    //跳转领卡
                    startActivity(new Intent(context, GetXNCardActivity.class).putExtra("cardMainType",cardMainType));
                    // Finishing takes this picker off the back stack, so Back from the claim
                    // screen does not return here.
                    finish();
                } else { //已领取
                    // One dialog is built per tap for every claimed state, but it is shown only in
                    // the frozen and lost branches.
                    final CommonDialog commonDialog=new CommonDialog(context);
                    //激活
                    if ("1".equals(cardState)) {
                        // The main type is stored as a string under "clickCardID" and the card id
                        // goes into a static field, so both values outlive this activity, which
                        // finishes right after.
                        PreferencesUtils.putString(context, "clickCardID", String.valueOf(cardTypeList.get(position).getCardMainType()));
                        AppUtil.cardId = cardTypeList.get(position).getCardId();
                        startActivity(new Intent(SelectCardTypeActivity.this, TCPSMainActivity.class));
                        finish();
                    }
                    //冻结
                    if ("2".equals(cardState)) {
                        // The dialog is set to single mode, and its positive button only dismisses
                        // it, so the user stays on this list.
                        commonDialog.setMessage(context.getString(R.string.qr_code_frozen)).setTitle(context.getString(R.string.get_card_success_title))
                                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                        commonDialog.show();
                    }
                    //挂失
                    if ("3".equals(cardState)) {
                        // This matches the frozen case except that it uses the loss message.
                        commonDialog.setMessage(context.getString(R.string.qr_code_loss)).setTitle(context.getString(R.string.get_card_success_title))
                                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                        commonDialog.show();
                    }
                    //注销中
                    if ("5".equals(cardState)) {
                        // A card that is being cancelled is passed on by card id, not by main
                        // type.
                        Intent intent = new Intent(SelectCardTypeActivity.this, CardCancelActivity.class);
                        intent.putExtra("CardId", cardTypeList.get(position).getCardId());
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void initData() {

    }

}
