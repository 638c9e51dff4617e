/*
 * Manages app shortcuts through a process-wide singleton. init stores the context, gets the
 * ShortcutManager on API 25 and above, and starts an empty local list of the dynamic shortcuts
 * this class has published. addShortcut, updateShortcut and deleteShortcut edit that list by
 * position and push it to the ShortcutManager, so list positions are how callers address a
 * shortcut. Home-screen shortcuts are created separately: through a legacy launcher broadcast on
 * older systems, or through a pin request on API 26 and above that refuses a second pin with the
 * same function id.
 */
package com.eldero.android.product.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortcutUtils {
    /**
     * volatile makes the double-checked locking in getInstance see a fully constructed instance.
     */
    private volatile static ShortcutUtils singleton = null;

    private Context mContext;
    private ShortcutManager mShortcutManager;
    /**
     * Local copy of the published dynamic shortcuts; its index order is what the pos arguments
     * refer to.
     */
    private List<ShortcutInfo> infos;

    //快捷方式标题的key
    private final static String APPELT_TITLE_KEY = "APPELT_TITLE_KEY";
    //快捷方式功能唯一标识的key
    private final static String APPELT_FUNCTION_ID = "APPELT_FUNCTION_ID";
    //老版本创建快捷方式的Action
    private static final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    private ShortcutUtils() {
    }

    public static ShortcutUtils getInstance() {
        if (singleton == null) {
            synchronized (ShortcutUtils.class) {
                if (singleton == null) {
                    singleton = new ShortcutUtils();
                }
            }
        }
        return singleton;
    }

    /**
     * Must run before any other instance method, since they all use mContext; the dynamic-shortcut
     * methods also need mShortcutManager, which stays null below API 25. Calling it again discards
     * the local list but not shortcuts already published.
     */
    public void init(Context context){
        mContext = context;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1){
            mShortcutManager = mContext.getSystemService(ShortcutManager.class);
        }
        infos = new ArrayList<>();
    }

    public void addShortcut(Intent intent,String id,String skipTitle,String name,int res){
        intent.setAction(Intent.ACTION_VIEW);

        ShortcutInfo info = new ShortcutInfo.Builder(mContext, id)
                .setShortLabel(skipTitle)
                .setLongLabel(name)
                .setIcon(Icon.createWithResource(mContext, res))
                .setIntent(intent)
                .build();

        // When the list already holds the per-activity maximum, the new shortcut is dropped
        // without notice and the unchanged list is published again; with a limit of 4 and 4
        // entries, a fifth call still leaves 4.
        if (infos.size()<mShortcutManager.getMaxShortcutCountPerActivity()){
            infos.add(info);
        }
        mShortcutManager.setDynamicShortcuts(infos);
    }

    public void updateShortcut(int pos,Intent intent,String id,String skipTitle,String name,int res){
        // Only the upper bound is checked against the system limit; pos must also be a valid index
        // of infos, or set throws.
        if (pos<mShortcutManager.getMaxShortcutCountPerActivity()){
            intent.setAction(Intent.ACTION_VIEW);

            ShortcutInfo info = new ShortcutInfo.Builder(mContext, id)
                    .setShortLabel(skipTitle)
                    .setLongLabel(name)
                    .setIcon(Icon.createWithResource(mContext, res))
                    .setIntent(intent)
                    .build();
            infos.set(pos,info);
            mShortcutManager.updateShortcuts(infos);
        }
    }

    public void deleteShortcut(int pos,Intent intent,String id,String skipTitle,String name,int res){
        if (pos<mShortcutManager.getMaxShortcutCountPerActivity()){
            // Removes the shortcut by the id stored at pos, then drops the local entry, so later
            // positions shift down by one.
            mShortcutManager.removeDynamicShortcuts(Collections.singletonList(infos.get(pos).getId()));
            infos.remove(pos);
        }
    }

    /**
     * 适配低版本
     */
    public String createShortcutForLowOS(Intent launcherIntent, String appeltTitle, Bitmap appIcon) {
        Intent mActionIntent = new Intent(ACTION_ADD_SHORTCUT);
        mActionIntent.putExtra("duplicate", false);
        mActionIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appeltTitle);
        mActionIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(mContext,
                R.drawable.ic_logo));
        mActionIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
        mContext.sendBroadcast(mActionIntent);
        // The success text is returned as soon as the broadcast is sent; no reply from the
        // launcher is awaited.
        return "创建成功";
    }

    /**
     * 适配高版本 pin
     */
    public String createShortcutForHighOS(Intent launcherIntent,
                                          String appeltTitle,
                                          String appeltId,
                                          Bitmap appIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = (ShortcutManager) mContext.getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // Duplicates are detected by the APPELT_FUNCTION_ID extra stored in each pinned
                // shortcut's intent, not by shortcut id; pinned entries without an intent are
                // skipped.
                List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
                //判断有没有重复的数据
                if (pinnedShortcuts != null && !pinnedShortcuts.isEmpty()) {
                    for (ShortcutInfo shortcutInfo : pinnedShortcuts) {
                        Intent intent = shortcutInfo.getIntent();
                        if (intent == null) {
                            continue;
                        }

                        String mAppeltCode = intent.getStringExtra(APPELT_FUNCTION_ID);
                        if (!TextUtils.isEmpty(mAppeltCode) && mAppeltCode.equals(appeltId)) {
                            //已添加过这个快捷方式
                            ToastUtils.showShort("已添加过");
                            return "已添加过";
                        }
                    }
                }

                launcherIntent.setAction(Intent.ACTION_VIEW);
                //多加一个title的唯一值
                launcherIntent.putExtra(APPELT_TITLE_KEY, appeltTitle);
                // The duplicate check above reads these extras back from pinned shortcuts, so they
                // must keep these keys.
                launcherIntent.putExtra(APPELT_FUNCTION_ID, appeltId);

                // The shortcut id is the title, so two functions with the same title share one id.
                ShortcutInfo mShortcutInfo = new ShortcutInfo.Builder(mContext, appeltTitle)
                        .setIcon(Icon.createWithBitmap(appIcon))
                        .setShortLabel(appeltTitle)
                        .setIntent(launcherIntent)
                        .build();

                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(mContext, 0, new Intent().setPackage(mContext.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                shortcutManager.requestPinShortcut(mShortcutInfo, shortcutCallbackIntent.getIntentSender());
                // Success here means the pin request was handed to the launcher; the user can
                // still decline it.
                return "创建成功";
            } else {
                ToastUtils.showShort("当前系统不支持添加桌面快捷方式");
            }
        }
        // Reached below API 26 and when pinning is unsupported; only the latter shows a toast.
        return "创建失败";
    }
}
