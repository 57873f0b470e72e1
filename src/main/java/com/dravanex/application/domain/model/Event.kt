package com.dravanex.application.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A calendar event with the contacts it concerns. */
@Parcelize
data class Event(
    val id: Int = 0,
    val date: String = "",
    val dateFormatted: String = "",
    val dateEnd: String = "",
    val dateEndFormatted: String = "",
    val notification: Int = 0,
    val repeat: String = "",
    val notificationBefore: String = "",
    val name: String = "",
    val description: String = "",
    val completed: Int = 0,
    val contacts: List<Contact> = emptyList()
) : Parcelable
