package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text field with a clear icon that the newer forms use; it behaves as {@link EditTextWithDelete}.
 */
public class EditTextWithDeleteNew extends EditTextWithDelete {

    public EditTextWithDeleteNew(Context context) {
        super(context);
    }

    public EditTextWithDeleteNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
