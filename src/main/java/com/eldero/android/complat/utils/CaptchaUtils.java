/*
 * Makes picture captchas. createBitmap picks a random code, stores it in the single shared
 * instance, and then draws it in random colours, weights and slants over noise lines.
 * bitmapToBase64 wraps one drawing as PNG Base64 text. The instance keeps only the latest code, so
 * getCode() must be read after drawing, and each new drawing replaces the code to compare against.
 */
package com.eldero.android.complat.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Random;

/**
 * Draws a picture captcha of random characters over noise lines; getCode() is the text of the
 * last one drawn.
 */
public final class CaptchaUtils {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 4;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile CaptchaUtils sInstance;

    private final Random mRandom = new Random();

    /**
     * Stays empty until the first createBitmap call.
     */
    private String mCode = "";

    private CaptchaUtils() {
    }

    /**
     * Takes the lock only while no instance exists, and checks again inside the lock so that two
     * racing threads create just one.
     */
    public static CaptchaUtils getInstance() {
        if (sInstance == null) {
            synchronized (CaptchaUtils.class) {
                if (sInstance == null) {
                    sInstance = new CaptchaUtils();
                }
            }
        }
        return sInstance;
    }

    public String getCode() {
        return mCode;
    }

    public Bitmap createBitmap(int width, int height) {
        // Non-positive sizes fall back to 200 x 80.
        width = width > 0 ? width : 200;
        height = height > 0 ? height : 80;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        mCode = code.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        // Splits the width into CODE_LENGTH + 1 equal columns. For example, width 200 gives step
        // 40, so characters start at x 20, 60, 100 and 140, and the rest is right margin.
        float step = (float) width / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(mRandom.nextBoolean());
            // The skew is one of -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(mRandom.nextInt(11) / 10f - 0.5f);
            // The baseline sits at 70% of the height, and the text size is 60% of it.
            canvas.drawText(String.valueOf(mCode.charAt(i)), step * (i + 0.5f), height * 0.7f, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(width), mRandom.nextInt(height), mRandom.nextInt(width), mRandom.nextInt(height), paint);
        }
        return bitmap;
    }

    /** A new captcha of the size as Base64 PNG. */
    public String bitmapToBase64(int width, int height) {
        Bitmap bitmap = createBitmap(width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // This bitmap is never returned, so it is recycled as soon as its PNG bytes are written.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private int randomColor() {
        // Each channel stays within 0 to 179, so no colour gets near the white background.
        return Color.rgb(mRandom.nextInt(180), mRandom.nextInt(180), mRandom.nextInt(180));
    }
}
