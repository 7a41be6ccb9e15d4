/*
 * Describes a mini application entry with its name, icon, release and test addresses, visibility,
 * authorization and sort order, and makes it Parcelable. The Parcel constructor reads fields in
 * the order writeToParcel writes them, and CREATOR calls that constructor.
 */
package com.pelvidex.lighthouse.entity.home

import android.os.Parcel
import android.os.Parcelable

data class MiniApplicationEntity(
    val appId: String? = null,//    应用id
    var appName: String? = null,//    应用名称
    val isShow: Int? = null,//    是否显示（0：不显示，1，显示）
    val isPersonal: Int? = null,//    是否授权（0：未授权，1，授权）
    var icon: String? = null,//    应用图标
    var url: String? = null,//    应用下载地址（正式的）
    val sort: Int? = null,//排序
    var debugUrl: String? = null,//测试版地址

):Parcelable {
    /**
     * Each nullable Int is preceded by a flag, and a flag of 0 yields null without reading a
     * value; a null sort writes only 0, while sort 3 writes 1 then 3.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(appName)
        if (isShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isShow!!)
        }
        if (isPersonal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isPersonal!!)
        }
        parcel.writeString(icon)
        parcel.writeString(url)
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort!!)
        }
        // debugUrl goes last, matching the final readString in the Parcel constructor; any new
        // field must take the same position in both methods.
        parcel.writeString(debugUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiniApplicationEntity> {
        override fun createFromParcel(parcel: Parcel): MiniApplicationEntity {
            return MiniApplicationEntity(parcel)
        }

        override fun newArray(size: Int): Array<MiniApplicationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
