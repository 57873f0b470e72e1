package com.dravanex.application.data.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "numbers")
data class NumberDBModel(
    @PrimaryKey(autoGenerate = true) var id:Int? = 0,
    var number:String? = "",
    var name:String? = "",
    var contactId: Int? = 0) : Parcelable {

    // The nullable id is stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is a var, so Kotlin cannot smart-cast the property after the null check; copying it
        // into a local val lets writeInt take a plain Int.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(number)
        parcel.writeString(name)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NumberDBModel> {
        override fun createFromParcel(parcel: Parcel): NumberDBModel {
            return NumberDBModel(parcel)
        }

        override fun newArray(size: Int): Array<NumberDBModel?> {
            return arrayOfNulls(size)
        }
    }


}
