package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults here are 0 and an empty string rather than null, but the types stay nullable because an
 * explicit JSON null still arrives as null.
 */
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
