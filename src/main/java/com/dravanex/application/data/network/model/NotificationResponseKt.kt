package com.dravanex.application.data.network.model

import com.dravanex.application.domain.model.Notification

/**
 * Nulls become 0.0, 0 or an empty string, so a missing date reads as 0.0.
 */
fun NotificationResponse.toNotification(): Notification {
    return Notification(
        id = id ?: 0.0,
        message = message ?: "",
        date = date ?: 0.0,
        recordId = recordId ?: 0.0,
        recordType = recordType ?: "",
        count = count ?: 0
    )
}
