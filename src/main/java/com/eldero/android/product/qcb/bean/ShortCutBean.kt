/*
 * Holds one shortcut record, built either from a JSONObject by buildFromJson or from a Parcel by
 * CREATOR, and written back out by writeToParcel. A Parcel is read by position, so writeToParcel
 * and createFromParcel must keep exactly the same field order and types. Booleans travel as ints.
 * Every property except id carries @Expose, so a Gson instance that excludes fields without that
 * annotation leaves id out. Both id and iconLocAddress are var and can be changed after
 * construction.
 */
package com.eldero.android.product.qcb.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import org.json.JSONObject

/**
 * 快捷键 bean
 */
data class ShortCutBean(

    var id: Long,

    @Expose
    val appId: String,
    @Expose
    val appTypeName: String,
    @Expose
    val createTime: Long,
    @Expose
    val ctime: Long,
    @Expose
    val delFlag: String,
    @Expose
    val deleted: Boolean,
    @Expose
    val iconPath: String,
    @Expose
    val iconPathFlag: String,
    @Expose
    val iid: String,
    @Expose
    val jumpName: String,
    @Expose
    val jumpUrl: String,
    @Expose
    val mobileId: String,
    @Expose
    val ordernum: Int,
    @Expose
    val overrideDefaulTime: Boolean,
    @Expose
    val selectorType: Int,
    @Expose
    val siteId: String,
    @Expose
    val title: String,
    @Expose
    val updateTime: Long,
    @Expose
    val utime: Long,

    // 图标本地地址
    @Expose
    var iconLocAddress: String,
) : Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write here pairs with the read at the same position in createFromParcel. Adding or
        // moving a field on only one side shifts every later read and corrupts the bean.
        parcel.writeLong(id)
        parcel.writeString(appId)
        parcel.writeString(appTypeName)
        parcel.writeLong(createTime)
        parcel.writeLong(ctime)
        parcel.writeString(delFlag)
        // A boolean is stored as 1 for true and 0 for false. The reader treats any non-zero int as
        // true.
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(iconPath)
        parcel.writeString(iconPathFlag)
        parcel.writeString(iid)
        parcel.writeString(jumpName)
        parcel.writeString(jumpUrl)
        parcel.writeString(mobileId)
        parcel.writeInt(ordernum)
        parcel.writeInt(if (overrideDefaulTime) 1 else 0)
        parcel.writeInt(selectorType)
        parcel.writeString(siteId)
        parcel.writeString(title)
        parcel.writeLong(updateTime)
        parcel.writeLong(utime)
        // This is the last value written and must stay the last value read.
        parcel.writeString(iconLocAddress)
    }

    companion object {

        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): ShortCutBean? {
            // A null input yields null rather than a bean, so callers must handle a null result.
            if (jsonObject == null) {
                return null
            }
            // The same "iid" key feeds both id, through optLong, and iid, through optString. For
            // example, "iid": 42 gives id 42 and iid "42", while a non-numeric iid gives id 0.
            // Missing keys become "", 0 or false.
            return ShortCutBean(
                jsonObject.optLong("iid"),
                jsonObject.optString("appId"),
                jsonObject.optString("appTypeName"),
                jsonObject.optLong("createTime"),
                jsonObject.optLong("ctime"),
                jsonObject.optString("delFlag"),
                jsonObject.optBoolean("deleted"),
                jsonObject.optString("iconPath"),
                jsonObject.optString("iconPathFlag"),
                jsonObject.optString("iid"),
                jsonObject.optString("jumpName"),
                jsonObject.optString("jumpUrl"),
                jsonObject.optString("mobileId"),
                jsonObject.optInt("ordernum"),
                jsonObject.optBoolean("overrideDefaulTime"),
                jsonObject.optInt("selectorType"),
                jsonObject.optString("siteId"),
                jsonObject.optString("title"),
                jsonObject.optLong("updateTime"),
                jsonObject.optLong("utime"),
                jsonObject.optString("iconLocAddress"),
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShortCutBean> {
            // Reads values in exactly writeToParcel's order. A null string in the parcel would
            // make the !! throw a NullPointerException.
            override fun createFromParcel(parcel: Parcel): ShortCutBean {
                return ShortCutBean(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            // Returns an array of the requested size filled with nulls, which the framework fills
            // in when it unparcels arrays.
            override fun newArray(size: Int): Array<ShortCutBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
