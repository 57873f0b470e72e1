/*
 * Maps numbered entries with id, number and name between Gson JSON and the domain Number model.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName
import com.dravanex.application.domain.model.Number

data class NumberDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("name")
    val name: String? = null
)

fun NumberDto.toNumber(): Number {
    return Number(
        id = id ?: 0,
        number = number ?: "",
        name = name ?: ""
    )
}

/**
 * Here id passes through as is, while any null number or name is sent as an empty string.
 */
fun Number.toNumberDto(): NumberDto {
    return NumberDto(
        id = id,
        number = number ?: "",
        name = name ?: ""
    )
}
