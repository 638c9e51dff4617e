package com.eldero.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class CommonUtils {

    /**
     * Opens a URL of another app's scheme (map, payment); tells the user when that app is not installed.
     */
    public static void openThird(Activity activity, String url, String notInstalledMsg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, notInstalledMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
