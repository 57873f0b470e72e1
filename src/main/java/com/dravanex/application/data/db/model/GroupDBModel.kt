/*
 * Defines one row of the Room table "groups", linking a contactId to a groupId with an image and
 * name; Parcelize lets rows pass between Android components.
 */
package com.dravanex.application.data.db.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "groups")
data class GroupDBModel (
    @PrimaryKey(autoGenerate = true) var id: Int ?= 0,
    var contactId: Int ?= 0,
    var groupId: Int ?= 0,
    var image: String ?= "",
    var name: String ?= ""
) : Parcelable
