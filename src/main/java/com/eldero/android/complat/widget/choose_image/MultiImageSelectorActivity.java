/*
 * Lists image paths from the external media store and lets the user toggle up to a maximum number
 * of them in a grid whose cells are a third of the screen wide. onCreate loads every path first,
 * on the main thread, and then builds the adapter over that list. Taps go to selectImage, which
 * updates the chosen list and refreshes the grid and the done button. Done returns the chosen
 * paths in tap order, and back returns a cancel.
 */
package com.eldero.android.complat.widget.choose_image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.complat.R;
import com.eldero.android.complat.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the device's media store, newest first. The caller passes
 * "max_select_count" and reads the chosen paths from "select_result".
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Used when the caller passes no count.
     */
    private static final int DEFAULT_IMAGE_SIZE = 9;

    private final List<String> mImages = new ArrayList<>();
    /**
     * Kept in tap order; the adapter reads it to mark cells, and the same list is returned as the
     * result.
     */
    private final ArrayList<String> mResultList = new ArrayList<>();
    private int mMaxCount;
    private TextView mSubmitButton;
    private ImageGridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_default);
        // A count of 0 or less makes every first tap show the limit toast.
        mMaxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_IMAGE_SIZE);

        findViewById(R.id.mis_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        mSubmitButton = findViewById(R.id.mis_commit);
        mSubmitButton.setOnClickListener(v -> {
            // Does nothing while the list is empty; updateDoneText also disables the button then.
            if (!mResultList.isEmpty()) {
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_RESULT, mResultList);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Must run before the adapter and the empty-view check, both of which read mImages.
        loadImages();
        GridView grid = findViewById(R.id.mis_grid);
        mAdapter = new ImageGridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> selectImage(mImages.get(position)));
        findViewById(R.id.mis_empty).setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
        updateDoneText();
    }

    /** Image files of the media store that still exist on disk. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // The cursor is closed by try-with-resources; SIZE > 0 skips empty entries, and DATE_ADDED
        // DESC puts the newest first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // Column 0 is DATA, by the order of the projection.
                String path = cursor.getString(0);
                // Entries whose file no longer exists are dropped, so the grid shows only files on
                // disk.
                if (path != null && new File(path).exists()) {
                    mImages.add(path);
                }
            }
        }
    }

    private void selectImage(String path) {
        // A second tap on a chosen path deselects it, so a path never enters the list twice.
        if (mResultList.contains(path)) {
            mResultList.remove(path);
        } else {
            // Example: with a maximum of 9 and 9 chosen, a tenth tap shows the limit toast and
            // changes nothing.
            if (mResultList.size() >= mMaxCount) {
                Toast.makeText(this, getString(R.string.mis_msg_amount_limit, mMaxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            mResultList.add(path);
        }
        // Rebinds every visible cell so the dark overlay follows the selection.
        mAdapter.notifyDataSetChanged();
        updateDoneText();
    }

    private void updateDoneText() {
        mSubmitButton.setEnabled(!mResultList.isEmpty());
        // The arguments are the done label, the chosen count and the maximum, for example 2 and 9.
        mSubmitButton.setText(getString(R.string.mis_action_button_string,
                getString(R.string.mis_action_done), mResultList.size(), mMaxCount));
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public String getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; only a new cell gets its size and scale type.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(parent.getContext());
                // Each cell's side is a third of the screen width.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            String path = getItem(position);
            // A bitmap is fetched on every bind, recycled cells included, so a cell never keeps
            // the image of an earlier path.
            Bitmap bitmap = BitmapUtils.getBitmap(path, 200, 200);
            view.setImageBitmap(bitmap);
            boolean selected = mResultList.contains(path);
            view.setSelected(selected);
            // Chosen cells get a translucent black filter; TRANSPARENT clears a filter left over
            // from a recycled cell.
            view.setColorFilter(selected ? Color.parseColor("#77000000") : Color.TRANSPARENT);
            return view;
        }
    }
}
