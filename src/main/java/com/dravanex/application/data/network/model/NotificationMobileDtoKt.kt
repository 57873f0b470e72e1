package com.dravanex.application.data.network.model

import com.dravanex.application.domain.model.NotificationMobile

/**
 * A missing remindAt becomes an empty string, not null.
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
 * Values pass through unchanged, with no defaults applied.
 */
fun NotificationMobile.toNotificationMobileDto(): NotificationMobileDto {
    return NotificationMobileDto(
        userId = userId,
        title = title,
        message = message,
        remindAt = remindAt
    )
}
