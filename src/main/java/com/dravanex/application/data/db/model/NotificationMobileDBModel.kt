/*
 * Defines a Room row for the notification_mobile table, keyed by user and reminder time, and makes
 * it Parcelable with four fields written and read in the same order.
 */
package com.dravanex.application.data.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows a user only one row per remindAt string, which Room stores in the date
 * column.
 */
@Entity(tableName = "notification_mobile", primaryKeys = ["userId", "date"])
data class NotificationMobileDBModel(
    val userId: Int = 0,
    val title: String = "",
    val message: String = "",
    @ColumnInfo(name = "date") val remindAt: String = "",
) : Parcelable {
    /**
     * All properties are non-null, so writeToParcel never writes a null string, and the !! reads
     * hold for parcels made by this class.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(remindAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationMobileDBModel> {
        override fun createFromParcel(parcel: Parcel): NotificationMobileDBModel {
            return NotificationMobileDBModel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationMobileDBModel?> {
            return arrayOfNulls(size)
        }
    }
}
