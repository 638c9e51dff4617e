/*
 * Lists coupons in a RecyclerView through CouponAdapter, in a full-width dialog anchored to the
 * bottom of the window. Long presses are ignored.
 */
package com.tordevia.jnqrcodepay.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.adapter.BaseRecycleAdapter;
import com.tordevia.jnqrcodepay.adapter.CouponAdapter;
import com.tordevia.jnqrcodepay.entity.CouponInfo;

import java.util.List;

/**
 * The coupons to choose from, at the bottom of the screen; a tapped one is reported and the
 * dialog closes.
 */
public class CouponsBottomDialog extends Dialog {

    /**
     * The position reported to the listener indexes into the coupons list passed here, so the
     * caller looks up the chosen coupon in that same list.
     */
    public CouponsBottomDialog(Context context, List<CouponInfo> coupons, DialogOnClickListener listener) {
        super(context, R.style.dialog_comment);
        setContentView(R.layout.qr_dialog_coupons);
        // Gravity and layout are set after setContentView, so the dialog spans the full width at
        // the bottom and is only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView list = findViewById(R.id.qr_dialog_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        CouponAdapter adapter = new CouponAdapter(context, coupons);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is closed before the listener runs, so it is already dismissed
                // whatever the listener goes on to do.
                dismiss();
                listener.onClickItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        list.setAdapter(adapter);
    }
}
