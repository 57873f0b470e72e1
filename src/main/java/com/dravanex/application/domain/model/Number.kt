package com.dravanex.application.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A phone number of a contact with its label. */
@Parcelize
data class Number(
    val id: Int = 0,
    val number: String = "",
    val name: String = ""
) : Parcelable
