// Stand-in for SenseTime's silent liveness screen (com.sensetime.liveness.silent.SilentLivenessActivity):
// no camera and no liveness engine here, so the screen ends at once as cancelled by the user
// (RESULT_CANCELED) and writes no image to FILE_IMAGE.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.os.Bundle;

public class SilentLivenessActivity extends Activity {
    /** Where a passed check leaves the captured face image. */
    public static final String FILE_IMAGE = "/sdcard/sensetime/silent_liveness/image.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
