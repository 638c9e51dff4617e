package com.eldero.android.product.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * Waterfall (picture) list: the same refresh header, load-more footer and item positions as
 * SingleLayoutListView; rows keep each picture's own height.
 */
public class WaterfallListView extends SingleLayoutListView {

    public WaterfallListView(Context context) {
        super(context);
    }

    public WaterfallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
