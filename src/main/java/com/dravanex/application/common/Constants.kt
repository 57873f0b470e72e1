/*
 * Shared compile-time constants: service endpoint strings, key and extra names, and integer
 * request codes.
 */
package com.dravanex.application.common

const val URL_API = "https://service-portal.example/api/"
const val URL_AUTH = "https://service-portal.example/login"
const val URL_SCHEDULE = "https://service-portal.example/schedule"
const val URL_CONTACT = "https://service-portal.example/contact"
const val URL_REFRESH_TOKEN = "https://service-portal.example/api/auth/refresh-token"
const val GET_COOKIE_REFRESH = "refresh_token"
const val KEY_AUTH_TOKEN = "auth_token"
const val BOOT_WAKEUP_EXTRA = "BOOT_WAKEUP"
const val KEY_FCM_TOKEN = "fcm_token"
const val KEY_IS_TOKEN_SYNCED = "fcm_token_synced"

/**
 * These three codes (1001, 1002, 1003) differ from each other, so a callback that compares a
 * returned code can tell the requests apart; any new code must differ from them too.
 */
const val REQUEST_CONTACT_PERMISSION = 1001
const val REQUEST_PHOTO_PERMISSION = 1002
const val FILE_CHOOSER_REQUEST_CODE = 1003
const val PHONE_NUMBER_EXTRA = "PHONE_NUMBER"
