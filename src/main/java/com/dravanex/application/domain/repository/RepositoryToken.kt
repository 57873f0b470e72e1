/*
 * Declares suspending reads of an access token and refresh token, and a save that takes both
 * together.
 */
package com.dravanex.application.domain.repository

interface RepositoryToken {
    suspend fun getToken(): String
    suspend fun getRefreshToken(): String
    suspend fun saveToken(token: String, refreshToken: String)
}
