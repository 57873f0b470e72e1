package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * social is a nested JSON object read as a string-to-string map.
 */
data class SocialDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("social_id")
    val socialId: Int? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("social")
    val social: Map<String, String>? = null
)
