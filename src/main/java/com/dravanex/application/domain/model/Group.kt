package com.dravanex.application.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A contact's membership in a group: groupId names the group, id the membership. */
@Parcelize
data class Group(
    val id: Int = 0,
    val contactId: Int = 0,
    val groupId: Int = 0,
    val image: String = "",
    val name: String = ""
) : Parcelable
