/*
 * Gson-parsed reply carrying a token and two integer ids, read from the keys _id and user_id.
 */
package com.dravanex.application.data.network.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("token")
    val token: String,

    @SerializedName("_id")
    val id: Int,

    @SerializedName("user_id")
    val userId: Int
)
