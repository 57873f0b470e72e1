package com.dravanex.application.domain.model

/** A reminder that the service sends to the user's phone at remindAt. */
data class NotificationMobile(
    val userId: Int = 0,
    val title: String = "",
    val message: String = "",
    val remindAt: String = ""
)
