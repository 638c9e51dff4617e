/*
 * Turns a server result code and message into user feedback for an activity. handle() splits the
 * message at "|" into display text and an optional link and stores both, with the activity, in
 * static fields. By code, it then shows a toast followed by a delayed link launch, a confirm
 * dialog, an image dialog through showImageDialog(), or a plain toast. Links open either in
 * ShowWebView or through an ACTION_VIEW intent, and some codes also finish the activity. Because
 * all state is static, each call overwrites what the previous call left.
 */
package com.tordevia.jnqrcodepay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.activity.ShowWebView;
import com.tordevia.jnqrcodepay.widget.CommonDialog;

public class ResultHandleUtil {
    /**
     * Set by each handle call and read later by showImageDialog and its click listener, which
     * therefore act on the activity from the latest call.
     */
    private static Activity mContext;
    /**
     * Runs the 2-second delayed link launches for codes -1 to -4.
     */
    private static Handler handler = new Handler();
    /**
     * showMsg and url persist between calls; the -5 to -8 dialogs read url when the button is
     * pressed, not when the dialog is shown.
     */
    private static String showMsg = "";
    private static String url = "";
    private static Dialog dialogPop;

    public static void handle(final Activity context, final String code, String msg) {
        mContext = context;
        // For example, "Renew now|target" gives showMsg "Renew now" and url "target", and a
        // message with no "|" gives an empty url. With three or more parts neither field changes,
        // so the previous call's values remain.
        String[] array = msg.split("\\|"); //“|”是正则特殊字符，split时需要转义
        if (array.length == 1) {
            showMsg = array[0];
            url = "";
        } else if (array.length == 2) {
            showMsg = array[0];
            url = array[1];
        }
        // The delayed tasks of codes -1 to -4 open this call's url, even if a later call changes it.
        final String targetUrl = url;
        // Codes -1 and -2 show the text, then after 2000 ms open the link in ShowWebView or by
        // ACTION_VIEW; -3 and -4 do the same and then finish the activity even when the link is
        // empty.
        switch (code) {
            //                    url链接
            case "-1": {
                ToastUtils.show(context, showMsg);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent(context, ShowWebView.class);
                            intent.putExtra("url", targetUrl);
                            context.startActivity(intent);
                        }
                    }
                }, 2000);
            }
            break;
            //            跳转第三方应用
            case "-2": {
                ToastUtils.show(context, showMsg);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent();
                            // This action string is Intent.ACTION_VIEW, which lets the system pick
                            // an app that handles the parsed URI.
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(targetUrl);
                            intent.setData(content_url);
                            context.startActivity(intent);
                        }
                    }
                }, 2000);
            }
            break;
            //                    url链接并关闭当前页面
            case "-3": {
                ToastUtils.show(context, showMsg);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent(context, ShowWebView.class);
                            intent.putExtra("url", targetUrl);
                            context.startActivity(intent);
                        }
                        context.finish();
                    }
                }, 2000);
            }
            break;
            //跳转第三方应用并关闭当前页面
            case "-4": {
                ToastUtils.show(context, showMsg);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(targetUrl);
                            intent.setData(content_url);
                            context.startActivity(intent);
                        }
                        context.finish();
                    }
                }, 2000);
            }
            break;
//            普通提示弹窗，展示文案，带跳转链接
//            点“确认”跳转到对应链接后返回原页面（①url链接打开②跳转第三方应用打开）
//            点“取消”留在原地（只是关闭此弹窗）
            case "-5":
            // -5 and -6 show a dialog whose confirm button opens the link (web view for -5,
            // ACTION_VIEW for -6) and keeps the activity open; cancel only dismisses the dialog.
            case "-6": {
                final CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.setTitle("提示").setMessage(showMsg).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        commonDialog.dismiss();
                        if (!TextUtils.isEmpty(url)) {
                            if ("-5".equals(code)) {
                                Intent intent = new Intent(context, ShowWebView.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else if ("-6".equals(code)) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        commonDialog.dismiss();
                    }
                }).show();
            }
            break;
//            点击确认跳转对应链接（①url链接打开；②跳转第三方应用打开）,并关闭当前页面；
            case "-7":
            // Confirm opens the link and finishes the activity; with an empty link only -8
            // finishes, since this case is never entered with -9.
            case "-8": {
                final CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.setTitle("提示").setMessage(showMsg).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        commonDialog.dismiss();
                        if (!TextUtils.isEmpty(url)) {
                            if ("-7".equals(code)) {
                                Intent intent = new Intent(context, ShowWebView.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                                context.finish();
                            } else if ("-8".equals(code)) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                context.startActivity(intent);
                                context.finish();
                            }
                        } else {
                            if ("-8".equals(code) || "-9".equals(code)) {
                                context.finish();
                            }
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        commonDialog.dismiss();
                    }
                }).show();
            }
            break;
//            图片类型弹窗，直接展示图片，可点击图片跳转链接
            case "-9":
                // Codes -9 to -12 treat the text as an image address and differ only in what a tap
                // on the image does.
                showImageDialog("-9",showMsg, url);  //跳转活动H5:
                break;
            case "-10":
                showImageDialog("-10",showMsg, url);  //跳转活动APP：
                break;
            case "-11":
                showImageDialog("-11",showMsg, url);  //跳转活动H5:
                break;
            case "-12":
                showImageDialog("-12",showMsg, url);  //跳转活动APP：
                break;
            default: {
                // Unknown codes show the whole unsplit message, including any part after "|".
                ToastUtils.show(context, msg);
                break;
            }
        }
    }

    /**
     * Needs mContext set by an earlier handle call. The dialog is sized from the screen as
     * width/2.2 by height/0.7, so 1080×1920 pixels gives 490×2742.
     */
    private static void showImageDialog(final String code, final String showMsg, final String linkUrl) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_image, null);
        dialogPop = new AlertDialog.Builder(mContext).create();
//                获取屏幕高度和宽度
        DisplayMetrics dm = new DisplayMetrics();
        (mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        dialogPop = new Dialog(mContext, R.style.dialog_comment);
        dialogPop.getWindow().setLayout((int) (widthPixels / 2.2), (int) (heightPixels / .7));

        dialogPop.setContentView(dialogView);
        // Back and a touch outside both close the dialog without any link being opened.
        dialogPop.setCancelable(true);
        dialogPop.setCanceledOnTouchOutside(true);
        dialogPop.show();

        ImageView imageView = (ImageView) dialogView.findViewById(R.id.image);
        String imageUrl = showMsg;
        // Glide loads showMsg as the image address into the dialog's image view.
        Glide.with(mContext).load(imageUrl).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a tap, -9 opens the web view, -10 uses ACTION_VIEW, and -11 and -12 do the
                // same and then finish the activity; with no link, only -11 and -12 finish. The
                // dialog is dismissed after every tap.
                if (!TextUtils.isEmpty(linkUrl)) {
                    if ("-9".equals(code)) {
                        Intent intent = new Intent(mContext, ShowWebView.class);
                        intent.putExtra("url", linkUrl);
                        mContext.startActivity(intent);
                    } else if ("-10".equals(code)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(linkUrl);
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    }else if ("-11".equals(code)) {
                        Intent intent = new Intent(mContext, ShowWebView.class);
                        intent.putExtra("url", linkUrl);
                        mContext.startActivity(intent);
                        mContext.finish();
                    } else if ("-12".equals(code)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(linkUrl);
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                        mContext.finish();
                    }
                } else {
                    if ("-11".equals(code) || "-12".equals(code)) {
                        mContext.finish();
                    }
                }
                dialogPop.dismiss();
            }
        });

    }
}
