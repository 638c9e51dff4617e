package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** One page of an MZBannerView: makes its view, then binds the page's data. */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
