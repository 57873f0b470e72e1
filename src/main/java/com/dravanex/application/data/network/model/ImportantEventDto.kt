/*
 * Converts an important-event record in both directions between JSON and the domain
 * ImportantEvent. The constructor defaults are 0 or an empty string. toImportantEvent still
 * replaces any null with those same values, so every field it passes to the domain object is
 * non-null.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName
import com.dravanex.application.domain.model.ImportantEvent

data class ImportantEventDto(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("date")
	val date: String? = "",
    @SerializedName("nextEvent")
	val nextEvent: String? = "",
    @SerializedName("nextEventYear")
	val nextEventYear: String? = "",
    @SerializedName("calculateYears")
	val calculateYears: String? = "",
    @SerializedName("name")
	val name: String? = "",
    @SerializedName("year")
	val year: Int? = 0,
    @SerializedName("contactId")
	val contactId: Int? = 0,
    @SerializedName("contactName")
	val contactName: String? = "",
    @SerializedName("completed")
	val completed: Int? = 0
)

/**
 * For example, a payload with "year": null and no name key yields year 0 and name "" instead of
 * failing.
 */
fun ImportantEventDto.toImportantEvent(): ImportantEvent {
    return ImportantEvent(
        id = id ?: 0,
        date = date ?: "",
        nextEvent = nextEvent ?: "",
        nextEventYear = nextEventYear ?: "",
        calculateYears = calculateYears ?: "",
        name = name ?: "",
        year = year ?: 0,
        contactId = contactId ?: 0,
        contactName = contactName ?: "",
        completed = completed ?: 0
    )
}

/**
 * Each field is copied as it is. A round trip through toImportantEvent and back therefore turns
 * earlier nulls into 0 or an empty string.
 */
fun ImportantEvent.toImportantEventDto(): ImportantEventDto {
    return ImportantEventDto(
        id = id,
        date = date,
        nextEvent = nextEvent,
        nextEventYear = nextEventYear,
        calculateYears = calculateYears,
        name = name,
        year = year,
        contactId = contactId,
        contactName = contactName,
        completed = completed
    )
}
