/*
 * Defines a Room row for the important_events table that can also travel inside Android Parcels,
 * so one object serves both storage and passing between components. The Parcel constructor and
 * writeToParcel must handle fields in the same order: id, the five strings from date to name,
 * year, contactId, contactName, completed. Each nullable Int goes out as a 0 or 1 flag, followed
 * by the value only when the flag is 1, while strings go out directly. CREATOR rebuilds instances
 * by calling that constructor.
 */
package com.dravanex.application.data.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key property id is stored under the column importantEventId, so queries must use that column
 * name.
 */
@Entity(tableName = "important_events")
data class ImportEventDBModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "importantEventId") val id: Int? = 0,
    val date: String? = "",
    val nextEvent: String? = "",
    val nextEventYear: String? = "",
    val calculateYears: String? = "",
    val name: String? = "",
    val year: Int? = 0,
    val contactId:Int?=0,
    val contactName:String?="",
    val completed:Int?=0
) : Parcelable {

    // Nullable ints are stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
    }

    /**
     * Example: with id null and year 2020, the parcel starts with a single 0, and the reader
     * returns null without reading a value; year appears as 1 then 2020. Writing any field out of
     * order would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(date)
        parcel.writeString(nextEvent)
        parcel.writeString(nextEventYear)
        parcel.writeString(calculateYears)
        parcel.writeString(name)
        if (year == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
        if (contactId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contactId)
        }
        parcel.writeString(contactName)
        if (completed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(completed)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImportEventDBModel> {
        override fun createFromParcel(parcel: Parcel): ImportEventDBModel {
            return ImportEventDBModel(parcel)
        }

        override fun newArray(size: Int): Array<ImportEventDBModel?> {
            return arrayOfNulls(size)
        }
    }
}
