package com.eldero.android.product.widget.mzbanner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
