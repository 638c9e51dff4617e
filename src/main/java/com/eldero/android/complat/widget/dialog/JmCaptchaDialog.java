/*
 * Builder builds the whole view tree in code: a title, an input row with an EditText and an
 * ImageView, a hidden error line, and cancel and done buttons. newCode is the only writer of the
 * code field and draws the picture from the same value, so the picture shown and the value done
 * checks against always come from one call. create calls it once before the dialog is shown, and a
 * tap on the picture or each wrong answer calls it again. Done compares the trimmed input with the
 * code, ignoring case.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.R;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Asks for the characters of a drawn picture code. Done with the right code (any case) runs the
 * positive listener and closes; a wrong one says so and draws a new code. Tapping the picture
 * draws a new code too. Built only through Builder.
 */
public class JmCaptchaDialog extends Dialog {

    /**
     * Each code character is picked by a uniform random index into this alphabet.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CODE_LENGTH = 4;

    /**
     * Supplies the code characters and also the drawing jitter and colours.
     */
    private final Random random = new SecureRandom();
    // Package-private so the tests can answer the code.
    String code;

    private JmCaptchaDialog(Context context) {
        super(context, R.style.jm_dialog);
    }

    /**
     * Draws a new code with noise lines onto a bitmap of the given size.
     */
    private Bitmap newCode(int width, int height) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        // Set before drawing, so the field always matches the bitmap this call returns.
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Light grey background. The text colour channels below stay under 150, so the characters
        // are drawn darker than it.
        canvas.drawColor(0xFFF0F0F0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        paint.setFakeBoldText(true);
        // The width is split into five slots for four characters. A 240 px width gives step 48 and
        // character x positions 28.8, 76.8, 124.8 and 172.8, which leaves room for the last glyph.
        float step = width / (CODE_LENGTH + 1f);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // The baseline sits near 65% of the height and is jittered by up to a tenth either
            // way. For height 88, nextInt(18) gives 0 to 17, so y runs from 48.4 to 65.4. The +1
            // keeps nextInt's bound positive when the height is below 5.
            float y = height * 0.65f + random.nextInt(height / 5 + 1) - height / 10f;
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.6f), y, paint);
        }
        paint.setStrokeWidth(2);
        // Four noise lines with random ends anywhere in the bitmap, in colours of any brightness,
        // drawn over the characters.
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    public static class Builder {

        private final Context mContext;
        private OnPositiveListener mPositiveListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setPositiveButton(OnPositiveListener listener) {
            this.mPositiveListener = listener;
            return this;
        }

        public JmCaptchaDialog create() {
            JmCaptchaDialog dialog = new JmCaptchaDialog(mContext);
            // Sizes are given in dp and turned into pixels by the display density. At density 2
            // the code picture is 240 by 88 pixels.
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);
            int codeWidth = (int) (120 * density);
            int codeHeight = (int) (44 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, 0);
            root.setMinimumWidth((int) (280 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(mContext.getResources().getDimension(R.dimen.jm_radius));
            root.setBackground(background);

            TextView titleTv = new TextView(mContext);
            titleTv.setText("请输入图中的验证码");
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setTextColor(mContext.getResources().getColor(R.color.jm_text, null));
            titleTv.setTextSize(16);
            root.addView(titleTv);

            LinearLayout inputRow = new LinearLayout(mContext);
            inputRow.setOrientation(LinearLayout.HORIZONTAL);
            inputRow.setGravity(Gravity.CENTER_VERTICAL);
            inputRow.setPadding(0, padding, 0, 0);
            EditText codeEt = new EditText(mContext);
            codeEt.setSingleLine(true);
            codeEt.setHint("验证码");
            inputRow.addView(codeEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView codeIv = new ImageView(mContext);
            // Calling newCode here, before the dialog can be shown, makes code non-null by the
            // time done can be tapped.
            codeIv.setImageBitmap(dialog.newCode(codeWidth, codeHeight));
            codeIv.setOnClickListener(v -> codeIv.setImageBitmap(dialog.newCode(codeWidth, codeHeight)));
            inputRow.addView(codeIv, new LinearLayout.LayoutParams(codeWidth, codeHeight));
            root.addView(inputRow);

            TextView errorTv = new TextView(mContext);
            errorTv.setText("验证码错误，请重新输入");
            errorTv.setTextColor(Color.RED);
            errorTv.setVisibility(View.GONE);
            root.addView(errorTv);

            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancelTv = new TextView(mContext);
            cancelTv.setText(R.string.jm_cancel);
            cancelTv.setGravity(Gravity.CENTER);
            cancelTv.setPadding(0, padding, 0, padding);
            cancelTv.setTextColor(mContext.getResources().getColor(R.color.jm_text_hint, null));
            TextView doneTv = new TextView(mContext);
            doneTv.setText(R.string.jm_done);
            doneTv.setGravity(Gravity.CENTER);
            doneTv.setPadding(0, padding, 0, padding);
            doneTv.setTextColor(mContext.getResources().getColor(R.color.jm_blue, null));
            buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(doneTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);

            dialog.setContentView(root);
            cancelTv.setOnClickListener(v -> dialog.cancel());
            doneTv.setOnClickListener(v -> {
                // trim drops surrounding spaces, and the comparison ignores case, so " ab3k "
                // matches the code AB3K.
                if (dialog.code.equalsIgnoreCase(codeEt.getText().toString().trim())) {
                    if (mPositiveListener != null) {
                        mPositiveListener.onClick();
                    }
                    dialog.dismiss();
                } else {
                    // The error line stays visible from the first wrong answer on. Each wrong
                    // answer also clears the field and draws a fresh code, so a code cannot be
                    // tried twice.
                    errorTv.setVisibility(View.VISIBLE);
                    codeEt.setText("");
                    codeIv.setImageBitmap(dialog.newCode(codeWidth, codeHeight));
                }
            });
            return dialog;
        }
    }

    public interface OnPositiveListener {
        void onClick();
    }
}
