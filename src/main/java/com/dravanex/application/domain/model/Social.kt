package com.dravanex.application.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A social network link of a contact; social holds the network's own fields (name, icon, url). */
@Parcelize
data class Social(
    val id: Int = 0,
    val socialId: Int = 0,
    val value: String = "",
    val social: Map<String, String> = emptyMap()
) : Parcelable
