package com.dravanex.application.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact of the address book. The email, address and website lists and the counters are
 * filled only by the import; other callers leave their defaults.
 */
@Parcelize
data class Contact(
    val id: Int = 0,
    val name: String = "",
    val birthday: String = "",
    val image: String = "",
    val phone: String = "",
    val note: String = "",
    val favorite: Int = 0,
    val block: Int = 0,
    val interation: String = "",
    val social: List<Social> = emptyList(),
    val number: List<Number> = emptyList(),
    val importantEvents: List<ImportantEvent> = emptyList(),
    val group: List<Group> = emptyList(),
    val emailCount: Int = 0,
    val phoneCount: Int = 0,
    val categoriesList: String = "",
    val email: List<String> = emptyList(),
    val address: List<String> = emptyList(),
    val website: List<String> = emptyList()
) : Parcelable
