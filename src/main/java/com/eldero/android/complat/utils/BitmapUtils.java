package com.eldero.android.complat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scaled decoding of picture files and saving of bitmaps.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The picture decoded with the largest power-of-two step that keeps it above maxWidth x maxHeight. */
    public static Bitmap getBitmap(String filePath, int maxWidth, int maxHeight) {
        if (StringUtils.isSpace(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while ((options.outWidth / (sampleSize * 2)) >= maxWidth && (options.outHeight / (sampleSize * 2)) >= maxHeight) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /** Writes the bitmap to filePath in the format, creating the folders; false on failure. */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || StringUtils.isSpace(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            return src.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
