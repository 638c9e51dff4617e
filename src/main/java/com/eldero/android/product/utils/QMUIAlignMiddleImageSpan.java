package com.eldero.android.product.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span that can sit in the middle of the text line (ALIGN_MIDDLE), besides the bottom and
 * baseline alignments of ImageSpan.
 */
public class QMUIAlignMiddleImageSpan extends ImageSpan {

    public static final int ALIGN_MIDDLE = -100;

    private final int mVerticalAlignment;

    public QMUIAlignMiddleImageSpan(Drawable d, int verticalAlignment) {
        super(d.mutate(), verticalAlignment == ALIGN_MIDDLE ? ALIGN_BOTTOM : verticalAlignment);
        mVerticalAlignment = verticalAlignment;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable d = getDrawable();
        if (fm != null) {
            // The line keeps the text's own height; the image is centred in it.
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Middle of the text: baseline plus the mean of ascent and descent.
        int fontCenter = y + (fontMetrics.descent + fontMetrics.ascent) / 2;
        int transY = fontCenter - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
