/*
 * onCreate decodes the image from the URI extra, downsampled so its longer side is at most
 * MAX_SIDE, and hands it to the IMGView canvas. If loading fails it shows a toast and finishes
 * before any layout is set. initListeners connects the tool row and the clip bar, the two children
 * of vsOp, to the canvas modes. Entering clip switches to the clip bar, and endClip switches back
 * and restores the mode from the checked radio button. onDone asks the canvas for the final bitmap
 * and writes it to the save path.
 */
package com.eldero.android.complat.widget.edit_image;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.eldero.android.complat.R;
import com.eldero.android.complat.databinding.ImageEditActivityBinding;
import com.eldero.android.complat.databinding.ImageEditClipLayoutBinding;
import com.eldero.android.complat.databinding.ImageEditOptLayoutBinding;
import com.eldero.android.complat.databinding.ImageTextDialogBinding;
import android.widget.Toast;
import com.eldero.android.complat.widget.edit_image.view.IMGView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits the image of "IMAGE_URI" (doodle, mosaic, text, turn) and, on done, writes it as JPEG to
 * the File of "IMAGE_SAVE_PATH" and returns RESULT_OK; cancel returns RESULT_CANCELED.
 */
public class IMGEditActivity extends Activity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    /**
     * Longest side, in pixels, that loadImage lets a decoded image keep before it halves the image
     * again.
     */
    private static final int MAX_SIDE = 2048;

    private ImageEditActivityBinding binding;
    private ImageEditOptLayoutBinding optBinding;
    private ImageEditClipLayoutBinding clipBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap image = loadImage(getIntent().getParcelableExtra(EXTRA_IMAGE_URI));
        if (image == null) {
            Toast.makeText(this, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding = ImageEditActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The tool row is child 0 of vsOp and the clip bar is child 1; setDisplayedChild uses the
        // same indices.
        optBinding = ImageEditOptLayoutBinding.bind(binding.vsOp.getChildAt(0));
        clipBinding = ImageEditClipLayoutBinding.bind(binding.vsOp.getChildAt(1));
        binding.imageCanvas.setImageBitmap(image);
        // Starts the pen in the colour already checked in the palette, before any change event
        // fires.
        binding.imageCanvas.setPenColor(optBinding.cgColors.getCheckColor());
        // Hidden until doodle or mosaic is picked.
        optBinding.layoutOpSub.setVisibility(View.GONE);
        initListeners();
    }

    private void initListeners() {
        IMGView canvas = binding.imageCanvas;
        // Only doodle and mosaic are handled. Any other checked id leaves the canvas mode and the
        // sub-panel as they are.
        optBinding.rgModes.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_doodle) {
                canvas.setMode(IMGView.Mode.DOODLE);
                optBinding.vsOpSub.setDisplayedChild(0);
                optBinding.layoutOpSub.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_mosaic) {
                canvas.setMode(IMGView.Mode.MOSAIC);
                optBinding.vsOpSub.setDisplayedChild(1);
                optBinding.layoutOpSub.setVisibility(View.VISIBLE);
            }
        });
        optBinding.cgColors.setOnCheckedChangeListener((group, checkedId) ->
                canvas.setPenColor(optBinding.cgColors.getCheckColor()));
        optBinding.btnUndo.setOnClickListener(v -> {
            // Undo acts on mosaic only in mosaic mode; in every other mode it undoes doodle.
            if (canvas.getMode() == IMGView.Mode.MOSAIC) {
                canvas.undoMosaic();
            } else {
                canvas.undoDoodle();
            }
        });
        optBinding.btnText.setOnClickListener(v -> showTextDialog());
        optBinding.btnClip.setOnClickListener(v -> {
            // CLIP replaces the current mode, which is why endClip has to restore it.
            canvas.setMode(IMGView.Mode.CLIP);
            binding.vsOp.setDisplayedChild(1);
        });
        optBinding.tvCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        optBinding.tvDone.setOnClickListener(v -> onDone());

        clipBinding.ibClipRotate.setOnClickListener(v -> canvas.doRotate());
        clipBinding.tvClipReset.setOnClickListener(v -> canvas.resetClip());
        clipBinding.ibClipCancel.setOnClickListener(v -> {
            canvas.cancelClip();
            endClip();
        });
        clipBinding.ibClipDone.setOnClickListener(v -> {
            canvas.doClip();
            endClip();
        });
    }

    /** Back to the tools, in the mode the tool row shows. */
    private void endClip() {
        binding.vsOp.setDisplayedChild(0);
        int checked = optBinding.rgModes.getCheckedRadioButtonId();
        // Mosaic checked gives MOSAIC; nothing checked gives NONE.
        binding.imageCanvas.setMode(checked == R.id.rb_doodle ? IMGView.Mode.DOODLE
                : checked == R.id.rb_mosaic ? IMGView.Mode.MOSAIC : IMGView.Mode.NONE);
    }

    private void showTextDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageTextDialogBinding textBinding = ImageTextDialogBinding.inflate(getLayoutInflater());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(textBinding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The colour is read once when the dialog opens, so the sticker keeps it even if the
        // palette changes in the meantime.
        int color = optBinding.cgColors.getCheckColor();
        textBinding.etText.setTextColor(color);
        textBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        textBinding.tvDone.setOnClickListener(v -> {
            binding.imageCanvas.addStickerText(textBinding.etText.getText().toString(), color);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void onDone() {
        // Read at done time, not in onCreate. A missing path or a null canvas bitmap ends the
        // screen as cancelled.
        File savePath = (File) getIntent().getSerializableExtra(EXTRA_IMAGE_SAVE_PATH);
        Bitmap edited = binding.imageCanvas.saveBitmap();
        if (savePath == null || edited == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File dir = savePath.getParentFile();
        // Missing parent directories are created so that FileOutputStream can open the file.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(savePath)) {
            // JPEG quality 80 out of 100.
            edited.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.image_edit_save_failed, Toast.LENGTH_SHORT).show();
            // On a write error the screen stays open with the edits, so done can be tried again.
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    private Bitmap loadImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels. The stream is opened
        // again for the real decode because this one has been consumed.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        int sample = 1;
        // Doubles the sample size until the longer side fits. For 5000 by 3000, 5000 > 2048 and
        // then 2500 > 2048, while 1250 fits, so the sample is 4 and the result about 1250 by 750.
        // If the first pass read no size, both dimensions are -1 and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // New options clear inJustDecodeBounds, and inMutable asks for a bitmap whose pixels can
        // be changed.
        options.inMutable = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // Returns null when the stream cannot be decoded, and onCreate treats that like a
            // missing image.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
