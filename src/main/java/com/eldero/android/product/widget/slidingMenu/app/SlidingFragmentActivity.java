/*
 * Wraps the activity's window in a SlidingMenu inflated from a binding in onCreate, then routes
 * setContentView and setBehindContentView into that menu's content and menu slots, so both work
 * only after onCreate has run.
 */
package com.eldero.android.product.widget.slidingMenu.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.product.databinding.SlidingmenuMainBinding;
import com.eldero.android.product.widget.slidingMenu.SlidingMenu;

/**
 * A FragmentActivity whose window is a SlidingMenu: setContentView fills the content,
 * setBehindContentView the menu behind it.
 */
public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = SlidingmenuMainBinding.inflate(getLayoutInflater()).getRoot();
        // Uses the parent's setContentView, because the override below would try to put the menu
        // inside itself.
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
