/*
 * Converts a group record in both directions between its JSON form, which uses snake_case keys
 * such as contact_id, and the domain Group.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName
import com.dravanex.application.domain.model.Group

data class GroupDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("contact_id")
    val contactId: Int? = null,
    @SerializedName("group_id")
    val groupId: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("name")
    val name: String? = null
)

fun GroupDto.toGroup() = Group(
    id = this.id ?: 0,
    contactId = contactId ?: 0,
    groupId = groupId ?: 0,
    image = image ?: "",
    name = name ?: "",
)

/**
 * Identifiers pass through unchanged, so ids that toGroup set to 0 go back out as 0, not null.
 */
fun Group.toGroupDto() = GroupDto(
    id = this.id,
    contactId = this.contactId,
    groupId = this.groupId,
    image = this.image ?: "",
    name = this.name ?: ""
)
