package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Intents of the camera, dialer, messages and mail.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /** Takes a picture into outFile; from Android 7 the file is shared through the app's file provider. */
    public static Intent getCameraIntent(File outFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = UtilsInit.getApp();
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(outFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // started for a result: a new task would answer it cancelled at once
        return intent;
    }

    public static Intent getDialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSendSmsIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSendMailIntent(String address) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
