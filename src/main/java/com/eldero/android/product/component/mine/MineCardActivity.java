/*
 * Card wallet screen that lists a fixed set of cards built by MineCardEntity.getCardList. It has
 * no presenter, and its data and view callbacks are empty. Loading more and refreshing are
 * switched off. A tap on a card opens that card's page in AppWebviewActivity.
 */
package com.eldero.android.product.component.mine;

import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.mine.adapter.MineCardAcAdapter;
import com.eldero.android.product.databinding.InfolistActivityBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class MineCardActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, InfolistActivityBinding> {

    private MineCardAcAdapter acAdapter;

    @Override
    protected InfolistActivityBinding getBinding(LayoutInflater inflater) {
        return InfolistActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.topToolbar.setTitle("我的卡包");
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);

        binding.infolist.setCanLoadMore(false);
        binding.infolist.setAutoLoadMore(false);
        binding.infolist.setCanRefresh(false);

        // The adapter gets one list and the click handler builds a fresh one. The two agree
        // because getCardList always returns the same six cards in the same order.
        acAdapter = new MineCardAcAdapter(this, MineCardEntity.getCardList());
        binding.infolist.setAdapter(acAdapter);

        binding.infolist.setOnItemClickListener((parent, view, position, id) -> {
            // Repeated quick taps are ignored, so only one page opens.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The list has a header row, so positions are shifted by one
            MineCardEntity mineCardEntity = MineCardEntity.getCardList().get(position - 1);
            // For the cards whose openUrl is empty, the empty string is passed to the web view as
            // is.
            AppWebviewActivity.intentActivity(this, mineCardEntity.getOpenUrl(),mineCardEntity.getCardName(), "", "");
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

}
