/*
 * Carries one message-list row through an Android Parcel, for example inside an Intent or Bundle.
 * writeToParcel and CREATOR.createFromParcel must handle the nine fields in the same order with
 * matching types, because a Parcel is read back in sequence with no field names.
 */
package com.pelvidex.lighthouse.entity.message

import android.os.Parcel
import android.os.Parcelable

data class HomeMessageListEntity(
    val type: String,
    val logo: String? = null,
    val resId: Int = 0,
    val title: String? = null,
    val top: Int = 0,
    val sort: Int = 0,
    val content: String? = null,
    val receivedTime: Long = 0,
    val unreadCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0
    }

    /**
     * The flags argument is not used, and every field is written, including the default ones.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(logo)
        parcel.writeInt(resId)
        parcel.writeString(title)
        parcel.writeInt(top)
        parcel.writeInt(sort)
        parcel.writeString(content)
        parcel.writeLong(receivedTime)
        parcel.writeInt(unreadCount)
    }

    companion object CREATOR : Parcelable.Creator<HomeMessageListEntity> {
        override fun createFromParcel(parcel: Parcel): HomeMessageListEntity {
            // Reads mirror the writes one for one. The !! throws if the first string comes back
            // null, because type is non-null.
            return HomeMessageListEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        /**
         * The platform calls this when it builds typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<HomeMessageListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
