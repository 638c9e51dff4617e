/*
 * Lets the user pick a gallery image, scales it down, shows it and looks for a QR code in it.
 * onActivityResult loads the pick through loadBitmap, displays it and passes decode's result to
 * handleDecode. handleDecode either finishes with the text or shows a toast and leaves the screen
 * open for another pick. The back button finishes with RESULT_CANCELED.
 */
package com.eldero.android.complat.widget.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldero.android.complat.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Scans a QR code and returns its text under "SCAN_RESULT" with RESULT_OK; back returns
 * RESULT_CANCELED. The camera is a device: the frame to decode comes from an image the user picks.
 */
public class CaptureActivity extends Activity {

    public static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * Request code that ties the gallery pick to its answer in onActivityResult.
     */
    static final int REQUEST_IMAGE = 0x301;
    /**
     * Longest side, in pixels, that loadBitmap's power-of-two subsampling aims for.
     */
    private static final int MAX_SIDE = 1024;

    private ImageView mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_capture_activity);
        mPreview = findViewById(R.id.qrcode_preview);
        findViewById(R.id.qrcode_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.qrcode_album).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other answer, including the user backing out of the gallery, is ignored and the
        // screen stays open.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap frame = loadBitmap(data.getData());
            if (frame == null) {
                Toast.makeText(this, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
                return;
            }
            mPreview.setImageBitmap(frame);
            handleDecode(decode(frame));
        }
    }

    /** A found code ends the scan; otherwise the user is told and may try again. */
    private void handleDecode(Result result) {
        if (result == null) {
            Toast.makeText(this, R.string.qrcode_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(SCAN_RESULT, result.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    private Bitmap loadBitmap(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, so the sample factor is known before any pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        int sample = 1;
        // Doubles the sample until the longer side fits: for 4000x3000, 4000/1 and 4000/2 are too
        // big and 4000/4 = 1000, so sample is 4 and the bitmap decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options, since the first pass set inJustDecodeBounds; the stream is opened again
        // because the first one was already read.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The QR code in the frame, or null when there is none. */
    static Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // ARGB pixels row by row, the layout RGBLuminanceSource takes.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes ZXing search more thoroughly at the cost of speed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // HybridBinarizer thresholds by local blocks; when it finds no code, the whole-image
            // GlobalHistogramBinarizer is tried on the same pixels.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // Clears the readers' state from the failed attempt; the hints set above stay for the
            // second attempt.
            reader.reset();
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException e1) {
                return null;
            }
        }
    }
}
