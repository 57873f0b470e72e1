package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable so a partial JSON object still deserializes.
 */
data class NumberDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("name")
    val name: String? = null
)
