/*
 * Holds shared permission state and prompt text. There are two static flags that start false and
 * can be set by any caller, and the request codes 777 and 888 that tell request sources apart.
 * There are also prompt strings, where the common prefix is joined with one feature string to form
 * the reason tip.
 */
package com.eldero.android.utils;

public class PermissionConfig {

    /**
     * 是否正在申请权限
     */
    public static boolean isRequestingPermission = false;

    /**
     * 是否正在申请用户的Ticket
     */
    public static boolean isGettingUserTicket = false;

    /**
     * requestCode 用于区分不同的请求
     */
    public static final int REQUEST_CODE_PERMISSION_CORDOVA = 777;  //cordova传入申请码
    public static final int REQUEST_CODE_PERMISSION = 888;  //统一传入申请码

    /**
     * 申请权限时的通用提示前缀
     */
    public static final String PERMISSION_INTRODUCE_COMMON="爱山东·泉城办APP需要您开启以下权限才能开启";
    /**
     * 需要相机与储存的授权
     */
    public static final String PERMISSION_INTRODUCE_CAMERA_STORAGE="访问相册、拉起摄像头功能";

    /**
     * 需要储存的授权
     */
    public static final String PERMISSION_INTRODUCE_STORAGE="文件的下载和上传功能";

    /**
     * 需要定位的授权
     */
    public static final String PERMISSION_INTRODUCE_LOCATION="应用推荐、地图服务导航功能";

    /**
     * 需要拨打电话的授权
     */
    public static final String PERMISSION_INTRODUCE_CONTACTS="拨打热线、话费充值功能";

    /**
     * 需要录音的授权
     */
    public static final String PERMISSION_INTRODUCE_VOICE="语音阅读与录制功能";





}
