/*
 * Shows a bitmap rotated and fitted, centred, into the view, and records doodle strokes, mosaic
 * strokes and texts in the bitmap's own pixel coordinates. onDraw and saveBitmap both paint
 * through drawContent, so the screen and the saved bitmap show the same layers in the same order
 * and differ only in the matrix. updateMatrix maps image to view for drawing, and its inverse maps
 * touches back to image points. Clip mode works on a preview rotation that becomes the kept
 * rotation only through doClip, and setImageBitmap wipes every edit and the cached mosaic.
 */
package com.eldero.android.complat.widget.edit_image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's canvas: shows the image fitted to the view and keeps the edits made on it
 * (doodles, mosaic, texts, a rotation) in image coordinates, so they can be undone and saved.
 */
public class IMGView extends FrameLayout {

    public enum Mode { NONE, DOODLE, MOSAIC, CLIP }

    /**
     * Stroke widths are in image pixels because paths are drawn under the image-to-view matrix, so
     * on screen they scale with the fit.
     */
    private static final float DOODLE_WIDTH = 8f;
    private static final float MOSAIC_WIDTH = 56f;
    /**
     * Side, in image pixels, of one mosaic cell; see getMosaicImage.
     */
    private static final int MOSAIC_BLOCK = 24;

    private Bitmap mImage;
    private Bitmap mMosaicImage;
    private Mode mMode = Mode.NONE;
    private int mPenColor = Color.RED;
    /**
     * mRotate is the committed turn in degrees, and doRotate only produces 0, 90, 180 or 270;
     * mPreviewRotate is what clip mode shows until doClip copies it over.
     */
    private int mRotate;
    private int mPreviewRotate;

    private final List<Stroke> mDoodles = new ArrayList<>();
    private final List<Stroke> mMosaics = new ArrayList<>();
    private final List<Text> mTexts = new ArrayList<>();
    /**
     * The stroke a finger is drawing now, or null between gestures; it is already in its list, so
     * an undo during a drag removes it.
     */
    private Stroke mCurrent;

    private final Matrix mMatrix = new Matrix();
    /**
     * Inverse of mMatrix, rebuilt together with it, used to map touch points into image space.
     */
    private final Matrix mInverse = new Matrix();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap image) {
        mImage = image;
        // The mosaic cache belongs to the old bitmap and is rebuilt lazily from the new one on the
        // next mosaic draw.
        mMosaicImage = null;
        mDoodles.clear();
        mMosaics.clear();
        mTexts.clear();
        mRotate = 0;
        mPreviewRotate = 0;
        invalidate();
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        // Leaving clip mode any way other than doClip drops the previewed turn by setting it back
        // to the committed one.
        if (mMode == Mode.CLIP && mode != Mode.CLIP) {
            mPreviewRotate = mRotate;
        }
        mMode = mode;
        invalidate();
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public void undoDoodle() {
        if (!mDoodles.isEmpty()) {
            mDoodles.remove(mDoodles.size() - 1);
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mMosaics.isEmpty()) {
            mMosaics.remove(mMosaics.size() - 1);
            invalidate();
        }
    }

    /** Puts a text in the pen colour at the centre of the image. */
    public void addStickerText(String text, int color) {
        if (mImage == null || text == null || text.trim().isEmpty()) {
            return;
        }
        mTexts.add(new Text(text, color, mImage.getWidth() / 2f, mImage.getHeight() / 2f));
        invalidate();
    }

    /** In clip mode: turns the image a quarter to the left. */
    public void doRotate() {
        // Adding 270 mod 360 steps back one quarter each call: 0, 270, 180, 90, then 0 again.
        mPreviewRotate = (mPreviewRotate + 270) % 360;
        invalidate();
    }

    public void resetClip() {
        mPreviewRotate = 0;
        invalidate();
    }

    public void cancelClip() {
        setMode(Mode.NONE);
    }

    public void doClip() {
        mRotate = mPreviewRotate;
        mMode = Mode.NONE;
        invalidate();
    }

    /** The image with every edit drawn on it, turned as clipped. */
    public Bitmap saveBitmap() {
        if (mImage == null) {
            return null;
        }
        int w = mImage.getWidth();
        int h = mImage.getHeight();
        // For a 400x300 image turned 90°, out is 300x400; rotating about the image centre
        // (200,150) puts the image at x 50..350, y -50..350, and the translate by (-50, 50) moves
        // it onto 0..300, 0..400.
        boolean swap = mRotate % 180 != 0;
        Bitmap out = Bitmap.createBitmap(swap ? h : w, swap ? w : h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix m = new Matrix();
        m.postRotate(mRotate, w / 2f, h / 2f);
        m.postTranslate((out.getWidth() - w) / 2f, (out.getHeight() - h) / 2f);
        canvas.concat(m);
        drawContent(canvas);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImage == null) {
            return;
        }
        // Recomputed on every draw so that size changes and clip-mode preview turns show without
        // extra bookkeeping.
        updateMatrix();
        canvas.save();
        canvas.concat(mMatrix);
        drawContent(canvas);
        canvas.restore();
    }

    private void updateMatrix() {
        int w = mImage.getWidth();
        int h = mImage.getHeight();
        // Clip mode shows the previewed turn; every other mode shows the committed one.
        int rotate = mMode == Mode.CLIP ? mPreviewRotate : mRotate;
        mMatrix.reset();
        mMatrix.postRotate(rotate, w / 2f, h / 2f);
        RectF bounds = new RectF(0, 0, w, h);
        mMatrix.mapRect(bounds);
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        Matrix fit = new Matrix();
        // CENTER keeps the aspect ratio: a 400x300 image in a 1080x1920 view scales by min(2.7,
        // 6.4) = 2.7 to 1080x810 and sits 555 pixels down.
        fit.setRectToRect(bounds, dst, Matrix.ScaleToFit.CENTER);
        mMatrix.postConcat(fit);
        mMatrix.invert(mInverse);
    }

    private void drawContent(Canvas canvas) {
        // Layers go image, mosaic, doodles, texts, each painting over the ones before.
        canvas.drawBitmap(mImage, 0, 0, mPaint);
        if (!mMosaics.isEmpty()) {
            Paint mosaic = strokePaint(MOSAIC_WIDTH, Color.BLACK);
            // The mosaic bitmap has the image's size and is anchored at 0,0, so a stroke painted
            // with this shader shows the pixelated pixels at exactly the image points it covers.
            mosaic.setShader(new BitmapShader(getMosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            for (Stroke s : mMosaics) {
                canvas.drawPath(s.path, mosaic);
            }
        }
        for (Stroke s : mDoodles) {
            canvas.drawPath(s.path, strokePaint(s.width, s.color));
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size follows the image width with a floor of 24: a 1200-wide image gets 100, a
        // 240-wide one gets 24.
        textPaint.setTextSize(Math.max(24f, mImage.getWidth() / 12f));
        for (Text t : mTexts) {
            textPaint.setColor(t.color);
            canvas.drawText(t.text, t.x, t.y, textPaint);
        }
    }

    private Bitmap getMosaicImage() {
        if (mMosaicImage == null) {
            // Shrinking without filtering and enlarging back turns each cell into one flat colour:
            // 1200x960 becomes 50x40, then 1200x960 again in 24-pixel blocks; Math.max keeps each
            // side at least 1 for images under 24 pixels.
            int w = Math.max(1, mImage.getWidth() / MOSAIC_BLOCK);
            int h = Math.max(1, mImage.getHeight() / MOSAIC_BLOCK);
            Bitmap small = Bitmap.createScaledBitmap(mImage, w, h, false);
            mMosaicImage = Bitmap.createScaledBitmap(small, mImage.getWidth(), mImage.getHeight(), false);
        }
        return mMosaicImage;
    }

    private static Paint strokePaint(float width, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only doodle and mosaic modes draw; in the other modes events get FrameLayout's own
        // handling.
        if (mImage == null || (mMode != Mode.DOODLE && mMode != Mode.MOSAIC)) {
            return super.onTouchEvent(event);
        }
        // Refreshed first so the inverse matches what is shown before the touch is mapped into
        // image coordinates.
        updateMatrix();
        float[] p = {event.getX(), event.getY()};
        mInverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The stroke joins its list at touch-down, so it is drawn while the finger moves.
                mCurrent = mMode == Mode.DOODLE ? new Stroke(mPenColor, DOODLE_WIDTH) : new Stroke(Color.BLACK, MOSAIC_WIDTH);
                mCurrent.path.moveTo(p[0], p[1]);
                (mMode == Mode.DOODLE ? mDoodles : mMosaics).add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move after a cancel has no current stroke and is ignored.
                if (mCurrent != null) {
                    mCurrent.path.lineTo(p[0], p[1]);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mCurrent = null;
                }
                break;
            default:
                // Cancel and any other action end the stroke, keeping the part already drawn.
                mCurrent = null;
                break;
        }
        invalidate();
        return true;
    }

    private static class Stroke {
        /**
         * Points of this path are in image coordinates.
         */
        final Path path = new Path();
        final int color;
        final float width;

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    private static class Text {
        final String text;
        final int color;
        final float x;
        final float y;

        Text(String text, int color, float x, float y) {
            this.text = text;
            this.color = color;
            this.x = x;
            this.y = y;
        }
    }
}
