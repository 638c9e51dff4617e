package com.tordevia.jnqrcodepay.widget;

import android.app.Dialog;
import android.content.Context;

import com.tordevia.jnqrcodepay.R;

/**
 * Shown while a request of the pay screens runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_comment);
        setContentView(R.layout.qr_dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
