package com.eldero.android.product.qcb.activity;

import android.os.Bundle;

import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;

/**
 * The image chooser opened with "photo_size", the most images to pick; the chosen paths come back
 * in "select_result".
 */
public class ImageSelectActivity extends MultiImageSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().hasExtra("photo_size")) {
            getIntent().putExtra(EXTRA_SELECT_COUNT, getIntent().getIntExtra("photo_size", 0));
        }
        super.onCreate(savedInstanceState);
    }
}
