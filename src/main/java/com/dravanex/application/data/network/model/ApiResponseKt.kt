@file:JvmName("ApiResponseKt")

package com.dravanex.application.data.network.model

import com.dravanex.application.domain.model.Contact

/**
 * Never yields null. Missing numbers become 0 and strings and lists become empty, so a missing id
 * cannot be told apart from 0.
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
