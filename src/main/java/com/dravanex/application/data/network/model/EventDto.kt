/*
 * Describes the JSON shape of an event as Gson reads it and turns it into the domain Event. Every
 * field is nullable, so a missing or null key does not stop parsing. toEvent then replaces each
 * null with zero, an empty string or an empty list.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName
import com.dravanex.application.domain.model.Event

data class EventDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("dateFormatted")
    val dateFormatted: String? = null,
    @SerializedName("dateEnd")
    val dateEnd: String? = null,
    @SerializedName("dateEndFormatted")
    val dateEndFormatted: String? = null,
    @SerializedName("notification")
    val notification: Int? = null,
    @SerializedName("repeat")
    val repeat: String? = null,
    @SerializedName("notificationBefore")
    val notificationBefore: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("completed")
    val completed: Int? = null,
    @SerializedName("contacts")
    val contacts: List<ApiResponse>? = null
)

/**
 * Contacts are converted one element at a time through toContact. A null list becomes empty, so an
 * event with no contacts key maps to zero contacts.
 */
fun EventDto.toEvent() = Event(
    id = this.id ?: 0,
    date = this.date ?: "",
    dateFormatted = this.dateFormatted ?: "",
    dateEnd = this.dateEnd ?: "",
    dateEndFormatted = dateEndFormatted ?: "",
    notification = this.notification ?: 0,
    repeat = this.repeat ?: "",
    notificationBefore = this.notificationBefore ?: "",
    name = this.name ?: "",
    description = this.description ?: "",
    completed = this.completed ?: 0,
    contacts = this.contacts?.map { it.toContact() } ?: emptyList()
)
