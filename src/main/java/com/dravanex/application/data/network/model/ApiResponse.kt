package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent keys stay null until toContact.
 * Serialized names such as "important-events" must match the server's keys exactly.
 */
data class ApiResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("favorite") val favorite: Int? = null,
    @SerializedName("block") val block: Int? = null,
    @SerializedName("interation") val interation: String? = null,
    @SerializedName("social") val social: List<SocialDto>? = null,
    @SerializedName("number") val number: List<NumberDto>? = null,
    @SerializedName("important-events") val importantEvents: List<ImportantEventDto>? = null,
    @SerializedName("group") val group: List<GroupDto>? = null
)
