/*
 * Defines the Room row for the socials table and makes it Parcelable by hand. writeToParcel
 * flattens the fields in a fixed order, and CREATOR reads them back in that same order. Only id,
 * socialId, value and social go into the parcel, so a recreated instance takes contactId from its
 * default of 0.
 */
package com.dravanex.application.data.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "socials")
data class SocialDBModel(
    @PrimaryKey(autoGenerate = true) var id: Int? = 0,
    val socialId: Int?=0,
    val value : String?="",
    val social : Map<String,String>?= emptyMap(),
    var contactId: Int? = 0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<SocialDBModel> {
        override fun createFromParcel(parcel: Parcel): SocialDBModel {
            return SocialDBModel(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                socialId = if (parcel.readInt() == 0) null else parcel.readInt(),
                value = parcel.readString(),
                social = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The pairs are read into a LinkedHashMap so they keep the order they were
                    // written in.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<SocialDBModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (id == null) 0 else 1)
            id?.let { writeInt(it) }
            writeInt(if (socialId == null) 0 else 1)
            socialId?.let { writeInt(it) }
            writeString(value)
            writeInt(if (social == null) 0 else 1)
            social?.let {
                writeInt(it.size)
                it.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }
        }
    }
}
