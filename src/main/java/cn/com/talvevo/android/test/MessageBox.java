package cn.com.talvevo.android.test;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The key-test screen's result box: a title, the text and one button that closes it.
 */
public class MessageBox {

    public void ShowDialog(Context context, String title, String text) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("确定", null)
                .show();
    }
}
