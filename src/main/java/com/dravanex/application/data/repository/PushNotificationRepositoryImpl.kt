package com.dravanex.application.data.repository

import android.content.SharedPreferences
import android.util.Log

import com.dravanex.application.common.KEY_AUTH_TOKEN
import com.dravanex.application.common.KEY_FCM_TOKEN
import com.dravanex.application.common.KEY_IS_TOKEN_SYNCED

import com.dravanex.application.data.network.ApiService
import com.dravanex.application.data.network.model.TokenRequest
import com.dravanex.application.domain.repository.PushNotificationRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles saving FCM tokens and syncing them with the server.
 */
class PushNotificationRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val prefs: SharedPreferences
) : PushNotificationRepository {

    // Saves the new token and marks it unsynced, then syncs.
    override fun saveNewFcmToken(token: String) {
        Log.d("FCM_Repo", "New FCM token received")
        prefs.edit().apply {
            putString(KEY_FCM_TOKEN, token)
            // A new token must be sent even if an older one was already synced.
            putBoolean(KEY_IS_TOKEN_SYNCED, false) // Mark as not synced
            apply()
        }
        syncTokenWithServer()
    }

    // Stores the auth token, then syncs.
    override fun sendFCMTokenToServer(authToken: String) {
        // Saved first, so an FCM token that arrived before login is sent now.
        prefs.edit().putString(KEY_AUTH_TOKEN, authToken).apply()
        syncTokenWithServer()
    }

    // Sends the stored FCM token when both tokens are present and it is not yet synced.
    private fun syncTokenWithServer() {
        val fcmToken = prefs.getString(KEY_FCM_TOKEN, null)
        val authToken = prefs.getString(KEY_AUTH_TOKEN, null)
        // Defaults to true, so nothing is sent until a token has been saved as unsynced.
        val isSynced = prefs.getBoolean(KEY_IS_TOKEN_SYNCED, true)

        if (fcmToken != null && authToken != null && !isSynced) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    apiService.addNewToken("Bearer $authToken", TokenRequest(fcmToken))
                    // Set only after the request returns without throwing and while the sent token
                    // is still the stored one; otherwise the flag stays false, so the next save of
                    // either token retries.
                    if (prefs.getString(KEY_FCM_TOKEN, null) == fcmToken) {
                        prefs.edit().putBoolean(KEY_IS_TOKEN_SYNCED, true).apply()
                    }
                } catch (e: Exception) {
                    Log.e("FCM_Repo", "Failed to sync FCM token to server.", e)
                }
            }
        } else {
            Log.d("FCM_Repo", "Skipping token sync. Conditions not met. ")
        }
    }
}
