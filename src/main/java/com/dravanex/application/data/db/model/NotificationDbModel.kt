/*
 * Defines a Room row for the notifications table, whose Double key is set by the caller rather
 * than generated, and makes it Parcelable. The properties date and isShown map to the columns
 * dateTimeNotification and isShow. Writing and reading follow the same order: id, message, date,
 * recordId, recordType, count, isShown, with a 0 or 1 flag in front of each nullable number.
 */
package com.dravanex.application.data.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationDbModel(
    @PrimaryKey val id: Double = 0.0,
    val message: String? = "",
    @ColumnInfo(name = "dateTimeNotification") val date: Double? = 0.0,
    val recordId: Double? = 0.0,
    val recordType: String? = "",
    val count: Int? = 0,
    @ColumnInfo(name = "isShow") val isShown: Boolean = false
) : Parcelable {
    // Nullable numbers are stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null, so it is written bare with no presence flag, and the constructor reads
        // it first with readDouble.
        parcel.writeDouble(id)
        parcel.writeString(message)
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(date)
        }
        if (recordId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(recordId)
        }
        parcel.writeString(recordType)
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // The Boolean is sent as an Int, and the constructor treats any non-zero value as true.
        parcel.writeInt(if (isShown) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationDbModel> {
        override fun createFromParcel(parcel: Parcel): NotificationDbModel {
            return NotificationDbModel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationDbModel?> {
            return arrayOfNulls(size)
        }
    }
}
