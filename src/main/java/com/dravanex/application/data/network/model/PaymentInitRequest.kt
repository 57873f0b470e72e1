/*
 * Request body that Gson serializes to start a payment for one order.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Callers set orderId and both URLs; source defaults to "mobile" when omitted.
 */
data class PaymentInitRequest(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("source")
    val source: String = "mobile",
    @SerializedName("SuccessURL")
    val successUrl: String,
    @SerializedName("FailURL")
    val failUrl: String
)
