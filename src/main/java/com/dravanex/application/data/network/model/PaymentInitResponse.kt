/*
 * Gson-parsed reply to a payment start request.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except success is nullable and stays null when the JSON omits its key, so check each
 * before use.
 */
data class PaymentInitResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("paymentUrl")
    val paymentUrl: String?,
    @SerializedName("paymentId")
    val paymentId: String?,
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("message")
    val message: String?
)
