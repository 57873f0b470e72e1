/*
 * Defines the row shape of the Room table "events": one record per event with start and end dates,
 * reminder settings, text, a completion flag and attached contacts, and Parcelize lets instances
 * travel in Android Bundles.
 */
package com.dravanex.application.data.db.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * The primary key is stored in the column eventId, while Kotlin code reads it as id.
 */
@Parcelize
@Entity(tableName = "events")
data class EventDbModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "eventId") val id: Int? = 0,
    val date: String? = "",
    val dateFormatted: String? = "",
    val dateEnd: String? = "",
    val dateEndFormatted: String? = "",
    val notification: Int? = 0,
    val repeat: String? = "",
    val notificationBefore: String? = "",
    val name: String? = "",
    val description: String? = "",
    val completed: Int? = 0,
    val contacts: List<ContactDBModel>? = emptyList(),
) : Parcelable
