package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because JSON keys may be absent.
 */
data class NotificationMobileDto(
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("remind_at")
    val remindAt: String? = null
)
