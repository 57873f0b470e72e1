package com.dravanex.application.domain.model

/** A notification of the service about one of its records. */
data class Notification(
    val id: Double = 0.0,
    val message: String = "",
    val date: Double = 0.0,
    val recordId: Double = 0.0,
    val recordType: String = "",
    val count: Int = 0
)
