/*
 * Converts social entries between Gson JSON and the domain Social model; the nested social object
 * is read as a plain string-to-string map.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName
import com.dravanex.application.domain.model.Social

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

fun SocialDto.toSocial(): Social {
    return Social(
        id = id ?: 0,
        socialId = socialId ?: 0,
        value = value ?: "",
        social = social ?: mapOf()
    )
}

/**
 * id and socialId pass through unchanged, but a null value or map is sent as an empty string or
 * empty map.
 */
fun Social.toSocialDto(): SocialDto {
    return SocialDto(
        id = id,
        socialId = socialId,
        value = value ?: "",
        social = social ?: mapOf()
    )
}
