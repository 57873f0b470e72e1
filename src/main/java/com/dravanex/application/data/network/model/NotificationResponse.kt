/*
 * Turns a Gson-parsed notification response into the domain Notification, in this one direction
 * only; id, date and recordId are read as Double.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName
import com.dravanex.application.domain.model.Notification

data class NotificationResponse(
    @SerializedName("id")
    val id: Double? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("date")
    val date: Double? = null,
    @SerializedName("recordId")
    val recordId: Double? = null,
    @SerializedName("recordType")
    val recordType: String? = null,
    @SerializedName("count")
    val count: Int? = null,
)

/**
 * Missing keys fall back to 0.0, 0 or empty strings, so an empty JSON object yields a Notification
 * with id 0.0 and count 0.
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
