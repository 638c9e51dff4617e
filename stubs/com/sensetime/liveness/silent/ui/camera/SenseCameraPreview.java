// Stand-in for SenseTime's camera preview view (com.sensetime.liveness.silent.ui.camera.SenseCameraPreview):
// a plain frame; no camera is opened.
package com.sensetime.liveness.silent.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SenseCameraPreview extends FrameLayout {
    public SenseCameraPreview(Context context) {
        super(context);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
