// Stand-in for SenseTime's silent liveness screen (com.sensetime.liveness.silent.SilentLivenessActivity):
// it shows its layout, but with no camera and no liveness engine it ends at once as cancelled by the
// user (RESULT_CANCELED) and writes no image to FILE_IMAGE.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.os.Bundle;

import com.sensetime.sample.common.databinding.CommonActivityLivenessSilentBinding;

public class SilentLivenessActivity extends Activity {
    /** Where a passed check leaves the captured face image. */
    public static final String FILE_IMAGE = "/sdcard/sensetime/silent_liveness/image.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonActivityLivenessSilentBinding.inflate(getLayoutInflater()).getRoot());
        setResult(RESULT_CANCELED);
        finish();
    }
}
