/*
 * Defines a Gson-mapped contact record that ApiService sends and receives, plus a conversion to
 * the domain Contact. Every field is nullable and defaults to null, so absent JSON keys stay null
 * until toContact replaces them.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName
import com.dravanex.application.domain.model.Contact

/**
 * The Kotlin property names match the JSON keys, except that "important-events" maps to
 * importantEvents.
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

/**
 * Nulls become 0, "" or an empty list, and nested lists are converted element by element. For
 * example, {"id":5} yields id 5, name "", favorite 0 and empty social, so a null and a real 0 or
 * empty value cannot be told apart afterwards.
 */
fun ApiResponse.toContact(): Contact {
    return Contact(
        id = this.id ?: 0,
        name = this.name ?: "",
        birthday = this.birthday ?: "",
        image = this.image ?: "",
        phone = this.phone ?: "",
        note = this.note ?: "",
        favorite = this.favorite ?: 0,
        block = this.block ?: 0,
        interation = this.interation ?: "",
        social = this.social?.map { it.toSocial() } ?: emptyList(),
        number = this.number?.map { it.toNumber() } ?: emptyList(),
        importantEvents = this.importantEvents?.map { it.toImportantEvent() } ?: emptyList(),
        group = this.group?.map { it.toGroup() } ?: emptyList()
    )
}
