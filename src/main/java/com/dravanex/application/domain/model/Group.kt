package com.dravanex.application.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A group as a contact's row lists it: id names the group, the same entry for each of its contacts. */
@Parcelize
data class Group(
    val id: Int = 0,
    val contactId: Int = 0,
    val groupId: Int = 0,
    val image: String = "",
    val name: String = ""
) : Parcelable
