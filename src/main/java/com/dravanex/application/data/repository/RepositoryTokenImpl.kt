/*
 * Stores the auth token and refresh token in a Preferences DataStore and reads each back once.
 * saveToken writes both keys in one edit transaction. Each getter takes the first emission of the
 * data flow, so it returns the current value rather than watching for changes. A key that was
 * never written reads as an empty string.
 */
package com.dravanex.application.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dravanex.application.domain.repository.RepositoryToken
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RepositoryTokenImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>
) : RepositoryToken {

    /**
     * The stored key names are what saved data is looked up by, so renaming either string leaves
     * previously saved values unread.
     */
    private val AUTH_TOKEN_KEY = stringPreferencesKey("auth_token")
    private val REFRESH_TOKEN_KEY = stringPreferencesKey("refreshToken")

    override suspend fun saveToken(token: String, refreshToken: String) {
        dataStore.edit { preferences ->
            preferences[AUTH_TOKEN_KEY] = token
            preferences[REFRESH_TOKEN_KEY] = refreshToken
        }
    }

    override suspend fun getToken(): String {
        return dataStore.data.map { preferences ->
            preferences[AUTH_TOKEN_KEY] ?: ""
        }.first()
    }

    override suspend fun getRefreshToken(): String {
        return dataStore.data.map { preferences ->
            preferences[REFRESH_TOKEN_KEY] ?: ""
        }.first()
    }
}
