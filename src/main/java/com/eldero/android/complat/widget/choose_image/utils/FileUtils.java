package com.eldero.android.complat.widget.choose_image.utils;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the image chooser.
 */
public class FileUtils {

    /** A new empty jpg for the camera to write the photo into. */
    public static File createTmpFile(Activity activity) throws IOException {
        return com.eldero.android.complat.utils.FileUtils.createTmpFile(activity);
    }
}
