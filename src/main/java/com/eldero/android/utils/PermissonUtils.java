/*
 * Wraps PermissionX runtime permission requests and remembers, per permission name in the SPUtils
 * store, whether the user last denied it. Before each request, the explain callback filters out
 * recorded denials. If none remain, the user is offered the app's system settings page or given an
 * all-deny result; if only some were recorded, the request restarts with the unrecorded ones;
 * otherwise a reason dialog is shown. The final request callback records denials and grants, then
 * reports a result code to the caller's CallBack. The ForResult methods instead hand the list to
 * TransparentActivity.
 */
package com.eldero.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.widget.MyPermissionXDialog;
import com.eldero.android.widget.TransparentActivity;
import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

/**
 * Android 6.0 运行时权限申请工具
 */
public class PermissonUtils {
    /**
     * 用于给回调返回判断权限申请的情况
     */
    public static final int CODE_ALL_PASS = 200;        //全部同意
    public static final int CODE_PARTY_PASS = 404;      //部分同意
    public static final int CODE_ALL_DENY = 500;        //全部拒绝
    /**
     * Sent only when the user taps the settings button in the dialog shown after every asked
     * permission was already recorded as denied; requestOncePermission never sends it.
     */
    public static final int CODE_INTENT_SETTING = 342;  //跳转去设置

    /**
     * Receives one of the four result codes above; every call site checks for a null CallBack and
     * then simply skips reporting.
     */
    public interface CallBack{
        void onRepCode(int resultPermissionCode);
    }

    /**
     * A restarted request covers only part of the asked list, so its all-pass reports as party-pass.
     */
    private static CallBack asPartyPass(CallBack callBack) {
        // Null maps to null, so the null checks downstream still skip reporting. Only 200 changes,
        // becoming 404, while 500 and 342 pass through unchanged. Wrapping an already wrapped
        // callback still yields 404.
        return callBack == null ? null : code -> callBack.onRepCode(code == CODE_ALL_PASS ? CODE_PARTY_PASS : code);
    }

    /**
     * Asks for needToAsk on the given activity. Whenever the explain callback runs with
     * beforeRequest false, the else branch records the listed names as denied.
     */
    public static void requestPermission(final FragmentActivity activity, final List<String> needToAsk, final String permissionIntroduce, final CallBack callBack){
        PermissionX.init(activity).permissions(needToAsk)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest){
                            //在申请权限前，过滤之前是否拒绝过
                            List<String> needToSure = checkToAsk(deniedList);
                            // Empty means every name in deniedList is already recorded as denied,
                            // so explainScope is not used here; the custom dialog offers only the
                            // settings page or an all-deny result.
                            if (needToSure.isEmpty()){
                                //用户在之前已经记录拒绝了全部权限，只能引导打开设置界面
                                MyPermissionXDialog permissionXDialog = new MyPermissionXDialog(activity, deniedList, "请在手机系统“设置”中允许爱山东泉城办获取您的以下权限。", "去设置", "取消", -1, -1);
                                // Keeps outside touches from closing the dialog, leaving the two
                                // buttons to report a result.
                                permissionXDialog.setCanceledOnTouchOutside(false);
                                permissionXDialog.show();
                                permissionXDialog.getPositiveButton().setClickable(true);
                                permissionXDialog.getNegativeButton().setClickable(true);
                                permissionXDialog.getPositiveButton().setOnClickListener(v -> {
                                    permissionXDialog.dismiss();
                                    // The caller learns only that settings were opened (342), not
                                    // what the user changes there.
                                    activity.startActivity(PermissonUtils.getAppDetailSettingIntent(activity));
                                    if (callBack != null){
                                        callBack.onRepCode(CODE_INTENT_SETTING);
                                    }
                                });
                                permissionXDialog.getNegativeButton().setOnClickListener(v -> {
                                    permissionXDialog.dismiss();
                                    if (callBack != null){
                                        callBack.onRepCode(CODE_ALL_DENY);
                                    }
                                });
                            }else{
                                // Example: deniedList [CAMERA, RECORD_AUDIO] with RECORD_AUDIO
                                // recorded gives needToSure [CAMERA]; RECORD_AUDIO is missing from
                                // it, so superDeny becomes true.
                                boolean superDeny = false;
                                for (String deniedItem : deniedList) {
                                    if (!needToSure.contains(deniedItem)){
                                        //存在之前拒绝过的权限时，只重新申请尚未拒绝过的权限
                                        superDeny = true;
                                        break;
                                    }
                                }
                                if (superDeny){
                                    // Starts a fresh request for needToSure only; its own explain
                                    // pass normally finds none of those names recorded and so
                                    // shows the reason dialog.
                                    requestPermission(activity, needToSure, permissionIntroduce, asPartyPass(callBack));
                                }else{
                                    //否则就是用户第一次弹窗申请的情况，直接弹窗
                                    String tip = PermissionConfig.PERMISSION_INTRODUCE_COMMON + permissionIntroduce;
                                    // No name here is recorded, so the reason dialog lists the
                                    // whole deniedList under the common prefix followed by the
                                    // caller's feature text.
                                    explainScope.showRequestReasonDialog(new MyPermissionXDialog(activity, deniedList,
                                            tip,
                                            "去开启", "暂不开启", -1, -1));
                                }
                            }
                        }else{
                            //申请之后，用户点击拒绝，此时需要记录一次该用户拒绝的权限List
                            recordDeniedOnce(deniedList);
                        }
                    }
                })
                .onForwardToSettings((forwardScope, deniedList) -> forwardScope.showForwardToSettingsDialog(new MyPermissionXDialog(activity, deniedList,
                        "请在手机系统“设置”中允许爱山东泉城办获取您的以下权限。",
                        "去设置", "取消", -1, -1))).request((allGranted, grantedList, deniedList) -> {
            //记录当前用户拒绝的权限，将永远不在进行申请弹窗
            recordDeniedOnce(deniedList);
            //记录当前用户授权的权限
            recordGranted(grantedList);

            if (callBack != null){   //给调用方提供是否同意的依据
                if (allGranted){
                    callBack.onRepCode(CODE_ALL_PASS);
                }else{
                    // Not all granted: a null or empty grantedList means nothing was granted
                    // (500), while any grant at all gives 404.
                    if (grantedList == null || grantedList.size() == 0){
                        callBack.onRepCode(CODE_ALL_DENY);
                    }else{
                        callBack.onRepCode(CODE_PARTY_PASS);
                    }
                }
            }
        });
    }

    /**
     * 只是第一次申请弹框，不走去设置开启的逻辑。
     * @param activity
     * @param needToAsk
     * @param permissionIntroduce
     * @param callBack
     */
    public static void requestOncePermission(final FragmentActivity activity, final List<String> needToAsk, final String permissionIntroduce, final CallBack callBack){
        // Same flow as requestPermission, except that when every asked permission is already
        // recorded as denied it reports CODE_ALL_DENY at once and shows no settings dialog.
        PermissionX.init(activity).permissions(needToAsk)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest){
                            //在申请权限前，过滤之前是否拒绝过
                            List<String> needToSure = checkToAsk(deniedList);
                            if (needToSure.isEmpty()){
                                //用户在之前已经记录拒绝了全部权限，直接返回全部拒绝
                                if (callBack != null){
                                    callBack.onRepCode(CODE_ALL_DENY);
                                }
                            }else{
                                boolean superDeny = false;
                                for (String deniedItem : deniedList) {
                                    if (!needToSure.contains(deniedItem)){
                                        //存在之前拒绝过的权限时，只重新申请尚未拒绝过的权限
                                        superDeny = true;
                                        break;
                                    }
                                }
                                if (superDeny){
                                    // The restart stays in this method, so the no-settings
                                    // behaviour also holds for the narrowed list.
                                    requestOncePermission(activity, needToSure, permissionIntroduce, asPartyPass(callBack));
                                }else{
                                    //否则就是用户第一次弹窗申请的情况，直接弹窗
                                    String tip =PermissionConfig.PERMISSION_INTRODUCE_COMMON + permissionIntroduce;
                                    explainScope.showRequestReasonDialog(new MyPermissionXDialog(activity, deniedList,
                                            tip,
                                            "去开启", "暂不开启", -1, -1));
                                }
                            }
                        }else{
                            //申请之后，用户点击拒绝，此时需要记录一次该用户拒绝的权限List
                            recordDeniedOnce(deniedList);
                        }
                    }
                })
                .onForwardToSettings((forwardScope, deniedList) -> forwardScope.showForwardToSettingsDialog(new MyPermissionXDialog(activity, deniedList,
                        "请在手机系统“设置”中允许爱山东泉城办获取您的以下权限。",
                        "去设置", "取消", -1, -1))).request((allGranted, grantedList, deniedList) -> {
            //记录当前用户拒绝的权限，将永远不在进行申请弹窗
            recordDeniedOnce(deniedList);
            //记录当前用户授权的权限
            recordGranted(grantedList);

            if (callBack != null){   //给调用方提供是否同意的依据
                if (allGranted){
                    callBack.onRepCode(CODE_ALL_PASS);
                }else{
                    if (grantedList == null || grantedList.size() == 0){
                        callBack.onRepCode(CODE_ALL_DENY);
                    }else{
                        callBack.onRepCode(CODE_PARTY_PASS);
                    }
                }
            }
        });
    }

    /**
     * 调用本地的方法
     * @param fragmentActivity
     * @param needToAsk
     * @param permissionIntroduce
     */
    public static void requestPermissionByFragmentActivity(final FragmentActivity fragmentActivity, final List<String> needToAsk, final String permissionIntroduce, final CallBack callBack){
        // Passes isShowToSetting true, so the flow matches requestPermission but goes through the
        // shared path that accepts either host type.
        requestPermissionByFragmentActivityOrFragment(fragmentActivity, needToAsk, permissionIntroduce, true, callBack);
    }

    /**
     * 调用本地的方法
     * @param fragment
     * @param needToAsk
     * @param permissionIntroduce
     */
    public static void requestPermissionFragment(final Fragment fragment, final List<String> needToAsk, final String permissionIntroduce, final CallBack callBack){
        // Here PermissionX is initialized from the fragment, while the dialogs use the fragment's
        // host activity.
        requestPermissionByFragmentActivityOrFragment(fragment, needToAsk, permissionIntroduce, true, callBack);
    }

    /**
     * 用于Activity中
     * @param needToAsk
     * @param next
     * @param permissionIntroduce
     */
    public static void requestPermissionForResult(Activity activity, ArrayList<String> needToAsk, String next, String permissionIntroduce){
        // Defaults isShowToSetting to true and forwards to the five-argument overload; no CallBack
        // is taken, and the next value is passed along unchanged.
        PermissonUtils.requestPermissionForResult(activity, needToAsk, next, permissionIntroduce, true);
    }

    /**
     * 用于Cordova插件中
     * @param needToAsk
     * @param next
     * @param permissionIntroduce
     */
    public static void requestPermissionByCordovaForResult(CordovaInterface cordovaInterface, CordovaPlugin cordovaPlugin, ArrayList<String> needToAsk, String next, String permissionIntroduce){
        // Defaults isShowToSetting to true and forwards to the six-argument overload for the
        // Cordova plugin.
        PermissonUtils.requestPermissionByCordovaForResult(cordovaInterface, cordovaPlugin, needToAsk, next, permissionIntroduce, true);
    }

    /**
     * 底层统一实现
     * @param fragmentActivityOrFragment
     * @param needToAsk
     * @param permissionIntroduce
     * @param isShowToSetting
     */
    public static void requestPermissionByFragmentActivityOrFragment(final Object fragmentActivityOrFragment, List<String> needToAsk, final String permissionIntroduce, final boolean isShowToSetting, final CallBack callBack){
        // Only Fragment and FragmentActivity are accepted; any other object leaves permissionX
        // null, so nothing is requested and the callback is never called.
        PermissionMediator permissionX = null;
        if (fragmentActivityOrFragment instanceof Fragment){
            permissionX = PermissionX.init((Fragment)fragmentActivityOrFragment);
        }else if (fragmentActivityOrFragment instanceof FragmentActivity){
            permissionX = PermissionX.init((FragmentActivity)fragmentActivityOrFragment);
        }

        PermissionMediator finalPermissionX = permissionX;
        if (finalPermissionX != null){
            finalPermissionX.permissions(needToAsk)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((explainScope, deniedList, beforeRequest) -> {
                        // The dialogs need an Activity: a Fragment supplies its host from
                        // getActivity(), otherwise the object is the FragmentActivity itself.
                        Activity activity;
                        if (fragmentActivityOrFragment instanceof Fragment){
                            activity = ((Fragment)fragmentActivityOrFragment).getActivity();
                        }else{
                            activity = (FragmentActivity)fragmentActivityOrFragment;
                        }
                        if (beforeRequest){
                            //在申请权限前，过滤之前是否拒绝过
                            List<String> needToSure = checkToAsk(deniedList);
                            if (needToSure.isEmpty()){
                                // With isShowToSetting false, the all-recorded case ends at once
                                // with 500 and no dialog, matching requestOncePermission.
                                if (!isShowToSetting){
                                    //不需要跳转去打开设置弹窗，直接就结束
                                    if (callBack != null){
                                        callBack.onRepCode(CODE_ALL_DENY);
                                    }
                                }else{
                                    //用户在之前已经记录拒绝了全部权限，只能引导打开设置界面
                                    MyPermissionXDialog permissionXDialog = new MyPermissionXDialog(activity, deniedList, "请在手机系统“设置”中允许爱山东泉城办获取您的以下权限。", "去设置", "取消", -1, -1);
                                    permissionXDialog.setCanceledOnTouchOutside(false);
                                    permissionXDialog.show();
                                    permissionXDialog.getPositiveButton().setClickable(true);
                                    permissionXDialog.getNegativeButton().setClickable(true);
                                    Activity finalActivity = activity;
                                    permissionXDialog.getPositiveButton().setOnClickListener(v -> {
                                        permissionXDialog.dismiss();
                                        finalActivity.startActivity(PermissonUtils.getAppDetailSettingIntent(finalActivity));
                                        if (callBack != null){
                                            callBack.onRepCode(CODE_INTENT_SETTING);
                                        }
                                    });
                                    permissionXDialog.getNegativeButton().setOnClickListener(v -> {
                                        permissionXDialog.dismiss();
                                        if (callBack != null){
                                            callBack.onRepCode(CODE_ALL_DENY);
                                        }
                                    });
                                }

                            }else{
                                boolean superDeny = false;
                                for (String deniedItem : deniedList) {
                                    if (!needToSure.contains(deniedItem)){
                                        //存在之前拒绝过的权限时，只重新申请尚未拒绝过的权限
                                        superDeny = true;
                                        break;
                                    }
                                }
                                if (superDeny){
                                    // The restart keeps the same host object and isShowToSetting,
                                    // and wraps the callback so that a full grant of the narrowed
                                    // list reports 404.
                                    requestPermissionByFragmentActivityOrFragment(fragmentActivityOrFragment, needToSure, permissionIntroduce, isShowToSetting, asPartyPass(callBack));
                                }else{
                                    //否则就是用户第一次弹窗申请的情况，直接弹窗
                                    String tip = PermissionConfig.PERMISSION_INTRODUCE_COMMON + permissionIntroduce;
                                    explainScope.showRequestReasonDialog(new MyPermissionXDialog(activity, deniedList,
                                            tip,
                                            "去开启", "暂不开启", -1, -1));
                                }
                            }
                        }else{
                            //申请之后，用户点击拒绝，此时需要记录一次该用户拒绝的权限List
                            recordDeniedOnce(deniedList);
                        }
                    })
                    .onForwardToSettings((forwardScope, deniedList) -> {
                        // Same host lookup as in the explain callback, typed as FragmentActivity
                        // for the settings dialog.
                        FragmentActivity activity;
                        if (fragmentActivityOrFragment instanceof Fragment){
                            activity = ((Fragment)fragmentActivityOrFragment).getActivity();
                        }else{
                            activity = (FragmentActivity)fragmentActivityOrFragment;
                        }
                        forwardScope.showForwardToSettingsDialog(new MyPermissionXDialog(activity, deniedList,
                                "请在手机系统“设置”中允许爱山东泉城办获取您的以下权限。",
                                "去设置", "取消", -1, -1));
                    }).request((allGranted, grantedList, deniedList) -> {

                        //记录当前用户拒绝的权限，将永远不在进行申请弹窗
                        recordDeniedOnce(deniedList);

                        //记录当前用户授权的权限
                        recordGranted(grantedList);

                        if (callBack != null){   //给调用方提供是否同意的依据
                            if (allGranted){
                                callBack.onRepCode(CODE_ALL_PASS);
                            }else{
                                // Example: asking for [CAMERA, LOCATION] with only CAMERA granted
                                // gives a non-empty grantedList and so 404.
                                if (grantedList == null || grantedList.size() == 0){
                                    callBack.onRepCode(CODE_ALL_DENY);
                                }else{
                                    callBack.onRepCode(CODE_PARTY_PASS);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 用于Activity中
     * @param needToAsk
     * @param next
     * @param permissionIntroduce
     * @param isShowToSetting
     */
    public static void requestPermissionForResult(Activity activity, ArrayList<String> needToAsk, String next, String permissionIntroduce, boolean isShowToSetting){
        // The permission handling for this path, including isShowToSetting and the next value, is
        // left to TransparentActivity.
        TransparentActivity.requestPermissionByNative(activity, needToAsk, next, permissionIntroduce, isShowToSetting);
    }

    /**
     * 用于Cordova插件中
     * @param needToAsk
     * @param next
     * @param permissionIntroduce
     * @param isShowToSetting
     */
    public static void requestPermissionByCordovaForResult(CordovaInterface cordovaInterface, CordovaPlugin cordovaPlugin, ArrayList<String> needToAsk, String next, String permissionIntroduce, boolean isShowToSetting){
        TransparentActivity.requestPermissionByCordova(cordovaInterface, cordovaPlugin, needToAsk, next, permissionIntroduce, isShowToSetting);
    }

    /**
     * 过滤出之前未被记录为拒绝过的权限，加入集合且返回
     * @param askedList
     * @return
     */
    public static List<String> checkToAsk(List<String> askedList){
        // Keys are the permission names themselves; a name with no stored value reads as false and
        // so still counts as askable. The order of askedList is kept, and duplicates stay
        // duplicated.
        List<String> needToAsk = new ArrayList<>();
        for (String deniedItem : askedList) {
            if (!SPUtils.init().getBoolean(deniedItem, false)){
                needToAsk.add(deniedItem);
            }
        }
        return needToAsk;
    }

    /**
     * 记录全部用户拒绝的权限，记录这些权限的目的在于区分第一次申请和以后申请的界面展示
     * @param deniedList
     */
    public static void recordDeniedOnce(List<String> deniedList){
        // Stores true under each denied name, so checkToAsk drops that name until recordGranted
        // resets it; an empty list changes nothing.
        for (String deniedItem : deniedList) {
            SPUtils.init().putBoolean(deniedItem, true);
        }
    }

    /**
     * 记录用户已授权的权限，清除之前的拒绝记录
     * @param grantedList
     */
    public static void recordGranted(List<String> grantedList){
        // Stores false rather than removing the key, which checkToAsk treats the same as never
        // denied.
        for (String grantedItem : grantedList) {
            SPUtils.init().putBoolean(grantedItem, false);
        }
    }

    /**
     * 返回一个打开APP本身的设置界面
     * @param context
     * @return
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the intent also be started from a context that is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 onward, the details screen is opened by its action plus a package URI built
        // from this app's own package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

}
