/*
 * Defines one row of the contacts table, and is Parcelable so a contact can be passed whole
 * between Android components. Every field is a nullable var with a default, so ContactDBModel()
 * with no arguments is valid.
 */
package com.dravanex.application.data.db.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "contacts")
data class ContactDBModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "contactId") var id: Int? = 0,
    var name: String? = "",
    var birthday: String? = "",
    var image: String? = "",
    var phone: String? = "",
    var note: String? = "",
    var favorite: Int? = 0,
    var block: Int? = 0,
    var interation: String? = "",
    @ColumnInfo(name = "social")
    var social: List<SocialDBModel>? = emptyList(),
    @ColumnInfo(name = "number")
    var number: List<NumberDBModel>? = emptyList(),
    @ColumnInfo(name = "importantEvents")
    var importantEvents: List<ImportEventDBModel>? = emptyList(),
    @ColumnInfo(name = "group")
    var group: List<GroupDBModel>? = emptyList()
) : Parcelable
