package com.dravanex.application.data.network.model

import com.dravanex.application.domain.model.Social

/**
 * A missing social map becomes an empty map, never null.
 */
fun SocialDto.toSocial(): Social {
    return Social(
        id = id ?: 0,
        socialId = socialId ?: 0,
        value = value ?: "",
        social = social ?: mapOf()
    )
}

/**
 * value and social fall back to empty values, while both ids pass through.
 */
fun Social.toSocialDto(): SocialDto {
    return SocialDto(
        id = id,
        socialId = socialId,
        value = value ?: "",
        social = social ?: mapOf()
    )
}
