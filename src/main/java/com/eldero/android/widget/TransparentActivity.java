/*
 * Runs a runtime-permission request for native screens or Cordova plugins inside a see-through
 * activity and returns the outcome as the activity result. The static requestPermissionBy methods
 * pack the permissions, a next value, an introduction text and a showToSetting flag into the
 * launching Intent. onCreate or onNewIntent reads them and calls requestPermission, which drives a
 * PermissionX flow with custom explain and settings dialogs and records granted and denied
 * permissions through PermissonUtils. The static PermissionConfig.isRequestingPermission flag is
 * set for the whole flow, so an overlapping launch just finishes. Every path in requestPermission
 * that finishes the activity clears the flag. Only a full grant gives the caller RESULT_OK with
 * next echoed back.
 */
package com.eldero.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

public class TransparentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        //已有权限请求进行中时不重复请求，直接结束
        if (!PermissionConfig.isRequestingPermission) {
            // Extras missing from the Intent give null lists and strings. showToSetting defaults
            // to true, matching the five-argument Cordova overload.
            requestPermission(
                    getIntent().getStringArrayListExtra("permissions"),
                    getIntent().getStringExtra("next"),
                    getIntent().getStringExtra("introduce"),
                    getIntent().getBooleanExtra("showToSetting",true)
            );
        } else {
            finish();
        }
    }

    private void requestPermission(final ArrayList<String> permissions, final String next, final String permissionIntroduce,boolean showToSetting) {
        // The flag is static and shared by all instances, so it must be reset before finishing.
        // Otherwise every later launch would finish at once in onCreate.
        PermissionConfig.isRequestingPermission = true;
        PermissionX.init(this)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {//解释理由
                    //1，首先检测是否全部标记禁止再次询问
                    List<String> toAskList = PermissonUtils.checkToAsk(deniedList);
                    // An empty list from checkToAsk means no permission is left that can be asked
                    // in-app, so the flow either offers the settings screen or ends.
                    if (toAskList.isEmpty()) {
                        if (showToSetting) {//2，是否显示对话框前往设置授权
                            MyPermissionXDialog xDialog = new MyPermissionXDialog(this, deniedList, "请在手机系统“设置”中允许爱山东泉城办获取您的以下权限。", "去设置", "取消", -1, -1);
                            xDialog.setCanceledOnTouchOutside(false);
                            xDialog.show();
                            // This dialog is shown directly rather than through scope, so its
                            // buttons get listeners here, and each one clears the flag itself.
                            xDialog.getPositiveButton().setClickable(true);
                            xDialog.getNegativeButton().setClickable(true);
                            xDialog.getPositiveButton().setOnClickListener(v -> {
                                forwardToSettings();
                                xDialog.dismiss();
                                PermissionConfig.isRequestingPermission = false;
                            });
                            xDialog.getNegativeButton().setOnClickListener(v -> {
                                xDialog.dismiss();
                                PermissionConfig.isRequestingPermission = false;
                                finish();
                            });
                        } else { //3，不显示前往设置，直接结束
                            PermissionConfig.isRequestingPermission = false;
                            finish();
                        }
                        // Returning here keeps the explain and record steps below from also
                        // running.
                        return;
                    }

                    //4，是否先解释一下为什么要授权
                    if (beforeRequest) {
                        // With no introduction text a generic message is used. Otherwise the text
                        // is appended to a fixed prefix.
                        String explainTip = StringUtils.isEmpty(permissionIntroduce) ? "爱山东泉城办APP需要您开启以下权限才能正常使用。" : "爱山东·泉城办APP需要您开启以下权限才能开启" + permissionIntroduce;
                        MyPermissionXDialog xDialog = new MyPermissionXDialog(this, deniedList, explainTip, "去开启", "暂不开启", -1, -1);
                        // Passing the dialog to scope lets PermissionX carry on with the request
                        // or the denial when its buttons are pressed.
                        scope.showRequestReasonDialog(xDialog);
                        return;
                    }

                    //5，记录被拒绝的权限，直接结束
                    PermissonUtils.recordDeniedOnce(deniedList);
                    // Reached after denials when no reason dialog applies. The denied permissions
                    // were recorded just above, and the flow ends without setting a result, so the
                    // caller sees the default cancelled result.
                    PermissionConfig.isRequestingPermission = false;
                    finish();
                })
                .onForwardToSettings((scope, deniedList) -> {
                    MyPermissionXDialog xDialog = new MyPermissionXDialog(this, deniedList, "请在手机系统“设置”中允爱山东泉城办获取您的以下权限。", "去设置", "暂不开启", -1, -1);
                    // As with the reason dialog, PermissionX handles this dialog's buttons through
                    // scope.
                    scope.showForwardToSettingsDialog(xDialog);
                }).request((allGranted, grantedList, deniedList) -> {//三个参数<是否取得全部权限> <成功被授予的权限> <失败被拒绝的权限>
                    //记录被拒绝和已授予的权限
                    PermissonUtils.recordDeniedOnce(deniedList);
                    PermissonUtils.recordGranted(grantedList);
                    // Only a complete grant sets RESULT_OK. A partial grant finishes with the
                    // Activity default RESULT_CANCELED, and next comes back only in the OK case.
                    if (allGranted) {
                        setResult(RESULT_OK, new Intent().putExtra("next", next));
                    }
                    PermissionConfig.isRequestingPermission = false;
                    finish();
                });
    }

    //前往设置界面
    private void forwardToSettings() {
        // Opens this app's system settings page in a new task and closes the transparent activity
        // without setting a result.
        startActivity(getAppDetailSettingIntent(this));
        finish();
    }

    //获取设置界面跳转
    private Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the standard app-details action with a package URI, and API 8 and
        // below name the old settings component directly. Together the two checks cover every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    //原生请求权限
    public static void requestPermissionByNative(Activity activity, ArrayList<String> permissions, String next, String permissionIntroduce, boolean showToSetting) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        intent.putStringArrayListExtra("permissions", permissions);
        intent.putExtra("next", next);
        intent.putExtra("introduce", permissionIntroduce);
        intent.putExtra("showToSetting", showToSetting);
        // The request code lets the caller's onActivityResult recognise this result. Cordova
        // launches use a separate code.
        activity.startActivityForResult(intent, PermissionConfig.REQUEST_CODE_PERMISSION);
    }

    //cordova请求权限
    public static void requestPermissionByCordova(CordovaInterface cordova, CordovaPlugin cordovaPlugin, ArrayList<String> permissions, String next, String permissionIntroduce) {
        // Defaults showToSetting to true.
        requestPermissionByCordova(cordova, cordovaPlugin, permissions, next, permissionIntroduce, true);
    }

    //cordova请求权限
    public static void requestPermissionByCordova(CordovaInterface cordova, CordovaPlugin cordovaPlugin, ArrayList<String> permissions, String next, String permissionIntroduce, boolean showToSetting) {
        Intent intent = new Intent(cordova.getActivity(), TransparentActivity.class);
        intent.putStringArrayListExtra("permissions", permissions);
        intent.putExtra("next", next);
        intent.putExtra("introduce", permissionIntroduce);
        intent.putExtra("showToSetting", showToSetting);
        // Launched through CordovaInterface so that the result is delivered to cordovaPlugin.
        cordova.startActivityForResult(cordovaPlugin, intent, PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent below return the new extras instead of those from the first
        // launch.
        setIntent(intent);
        if (!PermissionConfig.isRequestingPermission) {
            requestPermission(
                    getIntent().getStringArrayListExtra("permissions"),
                    getIntent().getStringExtra("next"),
                    getIntent().getStringExtra("introduce"),
                    getIntent().getBooleanExtra("showToSetting",true)
            );
        } else {
            // A newer launch while a request is still running closes the activity without starting
            // a second request.
            finish();
        }
    }

}
