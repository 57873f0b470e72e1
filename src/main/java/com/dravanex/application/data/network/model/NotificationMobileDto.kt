/*
 * Converts mobile notification data between its Gson wire form, with JSON keys like user_id and
 * remind_at, and the domain NotificationMobile model.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName
import com.dravanex.application.domain.model.NotificationMobile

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

/**
 * Nulls become 0 or empty strings, so JSON lacking user_id maps to userId 0.
 */
fun NotificationMobileDto.toNotificationMobile(): NotificationMobile {
    return NotificationMobile(
        userId = userId ?: 0,
        title = title ?: "",
        message = message ?: "",
        remindAt = remindAt ?: ""
    )
}

/**
 * Copies fields across unchanged.
 */
fun NotificationMobile.toNotificationMobileDto(): NotificationMobileDto {
    return NotificationMobileDto(
        userId = userId,
        title = title,
        message = message,
        remindAt = remindAt
    )
}
