/*
 * A Room row for the message_setting table that can also be sent through a Parcel, written and
 * read field by field in one fixed order.
 */
package com.pelvidex.lighthouse.db.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "message_setting")
data class MessageSettingEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "relation_id")
    var relationId: String = "",
    @ColumnInfo(name = "user_id")
    var userId: String = "",
    @ColumnInfo(name = "type")
    var type: String = "",
    @ColumnInfo(name = "is_top")
    var top: Int? = null,
    @ColumnInfo(name = "is_push")
    var push: Int? = null
) : Parcelable {

    /**
     * The fields must be written in the same order that createFromParcel reads them, so adding or
     * reordering a field needs matching changes on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(relationId)
        writeString(userId)
        writeString(type)
        // Each nullable Int is written as a presence flag, 0 for null or 1 followed by the value.
        // For example, top = 3 writes 1 then 3.
        if (top == null) writeInt(0) else { writeInt(1); writeInt(top!!) }
        if (push == null) writeInt(0) else { writeInt(1); writeInt(push!!) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MessageSettingEntity> {

        /**
         * The strings are always written as non-null values, so the non-null reads hold for
         * parcels produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MessageSettingEntity =
            MessageSettingEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            )

        override fun newArray(size: Int): Array<MessageSettingEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageSettingEntity> = Creator()
    }
}
