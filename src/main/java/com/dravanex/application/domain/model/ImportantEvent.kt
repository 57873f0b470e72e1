package com.dravanex.application.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A contact's recurring date (birthday, anniversary) with its next occurrence. */
@Parcelize
data class ImportantEvent(
    val id: Int = 0,
    val date: String = "",
    val nextEvent: String = "",
    val nextEventYear: String = "",
    val calculateYears: String = "",
    val name: String = "",
    val year: Int = 0,
    val contactId: Int = 0,
    val contactName: String = "",
    val completed: Int = 0
) : Parcelable
