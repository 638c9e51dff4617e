/*
 * Stand-in for ZzImageBox (me.zhouzhuo.zzimagebox, an image picker box view; not served by Maven
 * Central). Written from its callers: a row of picked images, each with a delete mark, followed by
 * an add tile; taps are reported to the AbsOnImageClickListener.
 */
package me.zhouzhuo.zzimagebox;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZzImageBox extends LinearLayout {

    public abstract static class AbsOnImageClickListener {
        public void onAddClick() {
        }

        public void onImageClick(int position, String imgUrl, ImageView iv, Bundle imgBundleInfo) {
        }

        public void onDeleteClick(ImageView iv, int position, String imgUrl, Bundle imgBundleInfo) {
        }
    }

    private final List<String> images = new ArrayList<>();
    private AbsOnImageClickListener listener;
    private int leftPadding;
    private int rightPadding;

    public ZzImageBox(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the library's own XML attributes (sizes, icons, limits), so this stub lays out
     * fixed 80 dp tiles in a single row that never wraps.
     */
    public ZzImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        refresh();
    }

    public void setOnImageClickListener(AbsOnImageClickListener listener) {
        this.listener = listener;
    }

    public void setBoxLeftPadding(int padding) {
        leftPadding = padding;
        refresh();
    }

    public void setBoxRightPadding(int padding) {
        rightPadding = padding;
        refresh();
    }

    public void addImage(String path) {
        images.add(path);
        refresh();
    }

    public void removeImage(int position) {
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            refresh();
        }
    }

    private void refresh() {
        removeAllViews();
        setPadding(leftPadding, getPaddingTop(), rightPadding, getPaddingBottom());
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            final String path = images.get(i);
            FrameLayout tile = new FrameLayout(getContext());
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(path, options));
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position, path, image, null);
                }
            });
            tile.addView(image, new FrameLayout.LayoutParams(size, size));
            TextView delete = new TextView(getContext());
            delete.setText("\u00d7");
            delete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClick(image, position, path, null);
                }
            });
            tile.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            addView(tile, new LayoutParams(size, size));
        }
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setGravity(Gravity.CENTER);
        add.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddClick();
            }
        });
        addView(add, new LayoutParams(size, size));
    }
}
