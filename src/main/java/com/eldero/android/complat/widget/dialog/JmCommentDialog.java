/*
 * Builds a full-width comment dialog anchored to the bottom of the screen, with a text field that
 * rejects emoji and shows how many of 140 characters remain. The constructors are private, so code
 * outside this class gets instances only through Builder.create. That method inflates the layout,
 * wires the cancel and submit buttons, and attaches a TextWatcher. The watcher shares the
 * builder's edit field, counter view and a copy of the last accepted text. onCreate then places
 * and sizes the window and opens the soft keyboard.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;

public class JmCommentDialog extends Dialog {

    private Context mContext;

    private JmCommentDialog(Context context) {
        super(context, R.style.BottomSheet);
        this.mContext = context;
    }

    private JmCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.GeneralDialogAnimation);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method, so
            // the edit field can receive the keyboard.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // ADJUST_RESIZE shrinks the window when the keyboard appears, so the bottom-anchored
            // dialog stays visible above it.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            WindowManager windowManager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            // The width is set to the display width, so on a 1080-pixel-wide screen the dialog
            // spans all 1080 pixels.
            lp.width = dm.widthPixels;
            dialogWindow.setAttributes(lp);
        }
    }

    public static class Builder {

        public interface OnClickListener {
            void onSubmitClick(String commentEdit);
        }

        private Context mContext;
        private OnClickListener mListener;

        private boolean isEmoji = false;
        private EditText contentEdit;
        private String tmp;
        private TextView change_text_num;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * The three callbacks run in the order before, on, after for each edit, and they pass
         * state through isEmoji and tmp.
         */
        private TextWatcher coontentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before == 0 means a pure insertion. The check scans from the insertion point to
                // the end of the text, and any replacement or deletion clears the flag.
                if (before == 0) {
                    CharSequence emoji = s.subSequence(start, s.length());
                    isEmoji = StringUtils.containsEmoji(emoji.toString());
                } else {
                    isEmoji = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The copy is taken only when the previous edit held no emoji, so tmp keeps the
                // last accepted text. The copy is also skipped during the re-entrant setText that
                // reverts an emoji.
                if (!isEmoji) {
                    tmp = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isEmoji) {
                    // setText re-triggers this watcher. Its onTextChanged usually sees before > 0
                    // and resets isEmoji, then the caret moves to the end.
                    contentEdit.setText(tmp);
                    contentEdit.setSelection(tmp.length());
                    contentEdit.invalidate();
                    ToastUtils.showShort("不支持表情输入");
                } else {
                    //判断字数
                    int length = s.length();
                    // With 25 characters the counter shows 115 remaining. Above 140 the counter is
                    // left unchanged.
                    if (length <= 140) {
                        change_text_num.setText("还可以输入" + (140 - length) + "字");
                        change_text_num.setTextColor(Color.BLACK);
                    }
                }
            }
        };

        public Builder setListener(OnClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public JmCommentDialog create() {
            // Dialogs made this way can be dismissed with back or an outside touch.
            return create(true);
        }

        public JmCommentDialog create(boolean cancelable) {
            JmCommentDialog dialog = new JmCommentDialog(mContext);
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.jm_comment_dialog);
            ImageView cancle = dialog.findViewById(R.id.cancle);
            ImageView submit = dialog.findViewById(R.id.submit);
            contentEdit = dialog.findViewById(R.id.comment_edit);
            change_text_num = dialog.findViewById(R.id.change_text_num);
            // Focusing the field makes the keyboard opened in onCreate type into it.
            contentEdit.requestFocus();
            contentEdit.addTextChangedListener(coontentTextWatcher);
            if (cancle != null)
                cancle.setOnClickListener(v -> {
                    dialog.dismiss();
                });
            if (submit != null)
                submit.setOnClickListener(v -> {
                    if (null != mListener) {
                        // The dialog stays open and the text is not validated, so the listener
                        // must dismiss it or check the text.
                        mListener.onSubmitClick(contentEdit.getText().toString());
                    }
                });
            return dialog;
        }
    }
}
