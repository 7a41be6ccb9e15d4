/*
 * Holds one home-page announcement and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order: six strings, then three
 * nullable numbers each preceded by a presence flag, then appId. CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package com.pelvidex.lighthouse.entity.home

import android.os.Parcel
import android.os.Parcelable

data class HomeNoticeEntity(
    val announcementId: String? = null,//    公告id
    var announcementTitle: String? = null,//    公告标题
    var content: String? = null,//    公告内容
    val createUser: String? = null,//    创建用户id
    val createUserName: String? = null,//    创建用户名称
    val createTime: String? = null,//    创建时间
    val createTimeStamp: Long? = null,//    创建时间戳
    var isTop: Int? = 0,//是否置顶
    var hasPermission: Boolean? = null,//: 是否具备权限
    val appId: String = "103"
):Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them; a leading 0 flag means no value
     * follows, so the next read is skipped and null is used instead.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(announcementId)
        parcel.writeString(announcementTitle)
        parcel.writeString(content)
        parcel.writeString(createUser)
        parcel.writeString(createUserName)
        parcel.writeString(createTime)
        if (createTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
                    parcel.writeLong(createTimeStamp)
        }
        if (isTop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isTop!!)
        }
        // hasPermission is stored as 1 for true and 0 for false behind its own presence flag, so
        // false writes 1 then 0, and the constructor turns that back into false through readInt()
        // != 0.
        if (hasPermission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPermission!!) 1 else 0)
        }
        parcel.writeString(appId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeNoticeEntity> {
        override fun createFromParcel(parcel: Parcel): HomeNoticeEntity {
            return HomeNoticeEntity(parcel)
        }

        override fun newArray(size: Int): Array<HomeNoticeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
