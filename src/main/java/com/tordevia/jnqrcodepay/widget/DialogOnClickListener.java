package com.tordevia.jnqrcodepay.widget;

/** Told which row of a choice dialog was tapped. */
public interface DialogOnClickListener {
    void onClickItem(int pos);
}
