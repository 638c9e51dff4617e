// Stand-in for SenseTime's silent liveness screen (com.sensetime.liveness.silent.SilentLivenessActivity):
// no camera and no liveness engine. It shows its layout, writes a plain placeholder face picture (one
// grey JPEG) to FILE_IMAGE and ends as passed (RESULT_OK); RESULT_CANCELED only when it can't write it.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import com.sensetime.sample.common.databinding.CommonActivityLivenessSilentBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SilentLivenessActivity extends Activity {
    /** Where a passed check leaves the captured face image (the external storage's sensetime folder). */
    public static final String FILE_IMAGE = Environment.getExternalStorageDirectory().getPath() + "/sensetime/silent_liveness/image.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonActivityLivenessSilentBinding.inflate(getLayoutInflater()).getRoot());
        File image = new File(FILE_IMAGE);
        image.getParentFile().mkdirs();
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(image)) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
