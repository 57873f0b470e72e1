package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * id, date and recordId are parsed as Double and count as Int; any may be null.
 */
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
