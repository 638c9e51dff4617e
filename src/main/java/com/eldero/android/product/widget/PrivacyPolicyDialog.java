/*
 * Shows a modal consent dialog whose body text contains two tappable titles. Tapping the
 * service-agreement title is passed to the listener's toPrivacyPolicy, and tapping the
 * privacy-policy title opens a web page directly. Cancel and confirm each notify the listener, if
 * one is set, and then dismiss. The dialog cannot be closed with back or an outside tap, so one of
 * the two buttons must be pressed. Without a listener, those button taps and the agreement tap
 * notify no one.
 */
package com.eldero.android.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;

public class PrivacyPolicyDialog extends Dialog {

    private OnClickListener mListener;
    private Context context;

    public PrivacyPolicyDialog(Context context){
        // Uses the BottomSheet theme when no theme is given.
        this(context, R.style.BottomSheet);
    }

    public PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_dialog);
        // Together with setCancelable(false), this means only the two buttons can close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        TextView title = findViewById(R.id.privacy_policy_title);
        TextView content = findViewById(R.id.privacy_policy);
        TextView cancel = findViewById(R.id.update_cancel);
        TextView yes = findViewById(R.id.update_yes);

        String contentText = context.getResources().getString(R.string.privacy_content);
        // The string resource must contain both titles exactly. indexOf returns -1 for a missing
        // title, and setSpan would then get a negative start.
        int lyhtIndex = contentText.indexOf("《用户服务协议》");
        ClickableSpan xyCS = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.toPrivacyPolicy();
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link-style color with the underline removed, so the title reads as a link inside
                // the plain text.
                ds.setColor(Color.parseColor("#1677FF"));
                ds.setUnderlineText(false);
            }
        };
        SpannableString spanStr = new SpannableString(contentText);
        // The span covers exactly the title's characters, brackets included.
        spanStr.setSpan(xyCS, lyhtIndex, lyhtIndex + "《用户服务协议》".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int csbsIndex = contentText.indexOf("《用户隐私政策》");
        ClickableSpan csbsCS = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the privacy page in the in-app web view without going through the
                // listener.
                QCBWebViewActivity.intentActivity(context, "https://app.example/privacy/policy.html", "用户隐私政策", "4");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1677FF"));
                ds.setUnderlineText(false);
            }
        };
        spanStr.setSpan(csbsCS, csbsIndex, csbsIndex + "《用户隐私政策》".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (null != content) {
            content.setMovementMethod(LinkMovementMethod.getInstance());//没有这句就会出现点击无事件
            content.setText(spanStr);
        }
        if (null != title) {
            // Bolds the title through its paint instead of a typeface.
            title.getPaint().setFakeBoldText(true);
        }
        if (null != cancel) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            cancel.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                PrivacyPolicyDialog.this.dismiss();
            });
        }
        if (null != yes) {
            yes.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onYesClick();
                }
                PrivacyPolicyDialog.this.dismiss();
            });
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {

        void toPrivacyPolicy();

        void onCancelClick();

        void onYesClick();
    }



}
