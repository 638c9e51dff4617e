/*
 * Edit text that shows a clear icon in its end compound-drawable slot only while it has text, and
 * clears the text on a release over that icon. init() keeps the end drawable from the layout, or a
 * platform clear icon, as the icon; a text watcher then toggles the slot on each change.
 * onTouchEvent checks the slot's current drawable, so the hit area exists only while the icon
 * shows. The optional listener is called after the field is emptied.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field with a clear icon at its end while it holds text; tapping the icon empties the
 * field and tells the delete listener.
 */
public class EditTextWithDelete extends AppCompatEditText {

    public interface OnDeleteListener {
        void onDelete();
    }

    private OnDeleteListener onDeleteListener;
    private Drawable deleteIcon;

    public EditTextWithDelete(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    private void init() {
        // Index 2 is the end slot of the relative drawables (start, top, end, bottom), so an end
        // drawable set in XML becomes the icon.
        deleteIcon = getCompoundDrawablesRelative()[2];
        if (deleteIcon == null) {
            deleteIcon = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showDeleteIcon(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts with the icon hidden; the watcher only reacts to changes made after it is added.
        showDeleteIcon(false);
    }

    private void showDeleteIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The other three slots are kept as they are; only the end slot is swapped.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the release counts, and the hit zone is the icon's intrinsic width to the left of
        // the right padding; e.g. width 600, right padding 20 and icon 48 give x >= 532.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getIntrinsicWidth()) {
            Editable text = getText();
            if (text != null) {
                // Clearing fires the watcher with an empty text, which hides the icon again.
                text.clear();
            }
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
            // The event is consumed, so the release does not also reach the base class.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
