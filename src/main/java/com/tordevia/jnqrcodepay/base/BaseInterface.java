/*
 * Hooks a base activity calls during onCreate: the layout id, then view setup, then data loading.
 */
package com.tordevia.jnqrcodepay.base;

public interface BaseInterface {
    int getLayoutId();
    void initView();
    void initData();
}
