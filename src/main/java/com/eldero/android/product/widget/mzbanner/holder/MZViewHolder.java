package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds its view once, onBind fills it with the page's item.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
