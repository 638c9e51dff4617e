/*
 * Notice dialog with a title, a web page and a single button. Taps on the button go to an optional
 * listener, and every setter returns the dialog so calls chain.
 */
package com.tordevia.jnqrcodepay.widget;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;

/**
 * A notice: a title, a web page and one button.
 */
public class ShowWebViewDialog extends Dialog {
    private final TextView titleView;
    private final WebView webView;
    private OnClickBottomListener onClickBottomListener;

    /**
     * A separate single-method listener, since this dialog has only one button.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();
    }

    public ShowWebViewDialog(Context context) {
        super(context, R.style.dialog_comment);
        setContentView(R.layout.qr_dialog_web);
        titleView = findViewById(R.id.qr_dialog_title);
        webView = findViewById(R.id.qr_dialog_web);
        // The button does not dismiss the dialog itself; while no listener is set, taps do
        // nothing.
        findViewById(R.id.qr_dialog_positive).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it, so only the layout's
     * title view changes.
     */
    public ShowWebViewDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ShowWebViewDialog setUrl(String url) {
        // loadUrl starts loading at once, so the page can begin loading before show is called.
        webView.loadUrl(url);
        return this;
    }

    public ShowWebViewDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
