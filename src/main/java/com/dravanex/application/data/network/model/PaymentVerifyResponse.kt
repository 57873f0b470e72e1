package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

// Payment status
data class PaymentVerifyResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("status")
    val status: String?,
    @SerializedName("amount")
    val amount: Long?,
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("paymentId")
    val paymentId: String?
)
