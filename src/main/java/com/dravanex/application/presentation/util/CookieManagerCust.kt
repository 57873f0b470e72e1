/*
 * Stores one cookie string in private preferences under a single key. Saving replaces the stored
 * value, reading returns an empty string when nothing is stored, and clearing removes the key.
 */
package com.dravanex.application.presentation.util

import android.content.Context
import android.content.SharedPreferences

class CookieManagerCust(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("networker_prefs", Context.MODE_PRIVATE)
    private val COOKIES_KEY = "cookies"

    fun saveCookies(cookies: String) {
        prefs.edit().putString(COOKIES_KEY, cookies).apply()
    }

    fun getCookies(): String {
        return prefs.getString(COOKIES_KEY, "") ?: ""
    }

    fun clearCookies() {
        prefs.edit().remove(COOKIES_KEY).apply()
    }
}
