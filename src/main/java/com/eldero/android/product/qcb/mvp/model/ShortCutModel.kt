/*
 * Turns a JSON response into ShortCutBean entries and publishes them as the app's dynamic launcher
 * shortcuts. addShortCutViews starts one icon download per bean into a shortcut folder under the
 * pictures cache path, and records the local file path on each bean. Once the count of successful
 * downloads equals the list size, addShortcuts decodes those files and picks launch intents by
 * selectorType and title. It then hands the result to ShortcutManager. The download counter is
 * instance state shared by every call on this object.
 */
package com.eldero.android.product.qcb.mvp.model

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Environment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.SDCardUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.UtilsInit
import com.eldero.android.product.appproject.main.MainActivity
import com.eldero.android.product.component.search.SearchActivity
import com.eldero.android.product.qcb.activity.CollectActivity
import com.eldero.android.product.qcb.activity.QCBWebViewActivity
import com.eldero.android.product.qcb.bean.ShortCutBean
import java.io.File

class ShortCutModel {

    /**
     * Number of icon downloads that have succeeded on this instance; it is only incremented here,
     * and it is compared with the size of the list being added.
     */
    private var requestTime = 0

    /**
     * Reads the "data" array of the response and maps each element to a ShortCutBean in array
     * order; a response without that array yields an empty list.
     */
    fun parserShortCutBeans(data: String): List<ShortCutBean> {
        val shortCutBeanList = ArrayList<ShortCutBean>()
        val jsonObject: JSONObject? = JSON.parseObject(data)
        val jsonArray: JSONArray? = jsonObject?.getJSONArray("data")
        if (jsonArray != null) {
            for (i in 0 until jsonArray.size) {
                val gson = Gson()
                val sourceObj = jsonArray.getJSONObject(i)
                // Each element is serialized back to a JSON string so that Gson, rather than
                // fastjson, fills the bean's fields.
                val shortCutLine = gson.fromJson(sourceObj?.toJSONString(), ShortCutBean::class.java)
                shortCutBeanList.add(shortCutLine)
            }
        }
        return shortCutBeanList
    }

    /**
     * 添加桌面快捷方式
     * 1. 先下载iconPath
     * 2. 解析shortcuts，并添加
     */
    fun addShortCutViews(beans: List<ShortCutBean>) {
        // Each icon is saved as "<iid>.jpg", so every bean's icon file is keyed by its id and
        // addShortcuts can find it later.
        beans.forEach { bean ->
            HttpUtils.downLoad(bean.iconPath)
                .setDirName(getLocalPicPath())
                .setFileName("${bean.iid}.jpg")
                .execute(object : RequestCallBack<File>() {
                    override fun onSuccess(data: File?) {
                        // The shortcut list is built only once the count reaches the list size;
                        // with three beans, for example, the third success brings the count to 3
                        // and triggers addShortcuts once for the whole list.
                        requestTime++
                        if (requestTime == beans.size) {
                            addShortcuts(beans)
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                    }
                })
            // The expected local path is stored on the bean inside the loop, matching the
            // directory and file name given to the download, so addShortcuts can decode the icon
            // from it.
            bean.iconLocAddress = "${getLocalPicPath()}/${bean.iid}.jpg"
        }
    }

    /**
     * 给桌面添加快捷方式图标
     */
    private fun addShortcuts(shortcutBeans: List<ShortCutBean>) {
        val shortcutManager = UtilsInit.getApp().applicationContext.getSystemService(ShortcutManager::class.java)
        val builderList = ArrayList<ShortcutInfo>()
        // Beans whose selectorType or title maps to no intents are skipped, so the published list
        // may be shorter than the input.
        shortcutBeans.forEach { shortcutBean ->
            val context: Context = UtilsInit.getApp().applicationContext
            val shortcutIntents = getShortcutIntents(shortcutBean, context)
            if (shortcutIntents != null) {
                val bitmap = BitmapFactory.decodeFile(shortcutBean.iconLocAddress)
                // The bean's iid serves as the shortcut id, and the same title is used for both
                // the short and the long label.
                val builder = ShortcutInfo.Builder(UtilsInit.getApp().applicationContext, shortcutBean.iid)
                    .setShortLabel(shortcutBean.title)
                    .setLongLabel(shortcutBean.title)
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setIntents(shortcutIntents)
                    .build()
                builderList.add(builder)
            }
        }
        // Assigning dynamicShortcuts replaces every dynamic shortcut the app published before with
        // this list; when the service is null, the null-safe call publishes nothing.
        shortcutManager?.dynamicShortcuts = builderList
    }

    /**
     * Picks the intent stack by selectorType: 0 and 3 open a web page and 4 opens a native screen.
     * Any other value, null included, gives null, so the shortcut is left out.
     */
    private fun getShortcutIntents(shortcut: ShortCutBean?, context: Context): Array<Intent>? {
        if (shortcut == null) return null
        val selectorType: Int? = shortcut.selectorType
        return when {
            selectorType == 0 || selectorType == 3 -> {
                getAppWebViewIntents(shortcut, context)
            }
            selectorType == 4 -> {
                getNativeIntents(shortcut, context)
            }
            else -> {
                null
            }
        }
    }

    /**
     * With setIntents, the last intent is the one shown and the earlier ones form its back stack,
     * so backing out of the web page lands on MainActivity. The page receives the bean's jumpUrl
     * and title plus fixed extras.
     */
    private fun getAppWebViewIntents(shortcut: ShortCutBean, context: Context): Array<Intent> {
        val intentOut = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity::class.java)
        val intent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, QCBWebViewActivity::class.java)
        intent.putExtra("URL", shortcut.jumpUrl)
        intent.putExtra("TITLE", shortcut.title)
        intent.putExtra("IS_GO_BACK", "")
        intent.putExtra("TOP_TYPE", "4")
        return arrayOf(intentOut, intent)
    }

    /**
     * Native targets are matched on the exact title text; a title that matches none of the three
     * cases yields null and no shortcut.
     */
    private fun getNativeIntents(shortcut: ShortCutBean, context: Context): Array<Intent>? {
        return when (shortcut.title) {
            // 搜索进入两个页面
            "搜索" -> {
                val mainIntent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity::class.java)
                val searchIntent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, SearchActivity::class.java)
                arrayOf(mainIntent, searchIntent)
            }
            // 扫一扫由主页面处理
            "扫一扫" -> {
                // A single intent, so nothing sits beneath MainActivity; it differs from a plain
                // launch only by the ACTION extra.
                val scanIntent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity::class.java)
                scanIntent.putExtra("ACTION", "GOTO_SCAN")
                arrayOf(scanIntent)
            }
            // 我的收藏
            "我的收藏" -> {
                val mainIntent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity::class.java)
                val collectIntent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, CollectActivity::class.java)
                arrayOf(mainIntent, collectIntent)
            }
            // 其他情况为null
            else -> {
                null
            }
        }
    }

    /**
     * Returns "<pictures cache path>/shortcut/" with a trailing slash; when the cache path is
     * empty it returns an empty string, which addShortCutViews still uses as both the directory
     * and the path prefix.
     */
    private fun getLocalPicPath(): String {
        val picturePath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES)
        return if (!StringUtils.isEmpty(picturePath)) {
            "${picturePath}/shortcut/"
        } else {
            ""
        }
    }
}
