/*
 * Defines an OkHttp interceptor that renews tokens when a response comes back 401. It reads a
 * refresh token from the WebView cookie store, which it shares with the service's web pages. It
 * posts that token to auth/refresh-token, stores the returned pair back as cookies, and replays
 * the original request once with a Bearer header. If there is no refresh-token cookie or the
 * refresh fails, the original 401 response reaches the caller unchanged.
 */
package com.dravanex.application.data.network

import android.webkit.CookieManager
import com.dravanex.application.di.DataModule
import com.dravanex.application.domain.repository.RepositoryToken
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

class AuthInterceptor @Inject constructor(
    private val repositoryToken: RepositoryToken
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        // On 401, try to refresh the tokens and repeat the request once
        if (response.code == 401) {
            // For a cookie string "a=1; refresh_token=xyz", splitting and trimming yields
            // "refresh_token=xyz", and substringAfter the first "=" gives "xyz".
            val refreshToken = CookieManager.getInstance().getCookie(SERVICE_URL)
                ?.split(";")?.map { it.trim() }?.find { it.startsWith("refresh_token=") }?.substringAfter("=")
            if (refreshToken != null) {
                // The refresh call goes down the rest of the chain rather than back through this
                // interceptor, so it cannot trigger another refresh. The system property is
                // concatenated directly with the path, so it needs a trailing slash.
                val refreshTokenResponse = chain.proceed(
                    Request.Builder()
                        .url(System.getProperty(DataModule.API_URL_PROPERTY)?.let { it + "auth/refresh-token" }
                            ?: "https://service.example/api/auth/refresh-token")
                        .post(RequestBody.create(
                            "application/json".toMediaTypeOrNull(),
                            JSONObject().put("refresh_token", refreshToken).toString()))
                        .build()
                )

                if (refreshTokenResponse.isSuccessful) {
                    // getString throws if either key is missing, and that exception propagates out
                    // of intercept.
                    val json = JSONObject(refreshTokenResponse.body?.string())
                    val newAuthToken = json.getString("auth_token")
                    val newRefreshToken = json.getString("refresh_token")
                    CookieManager.getInstance().setCookie(SERVICE_URL, "auth_token=$newAuthToken")
                    CookieManager.getInstance().setCookie(SERVICE_URL, "refresh_token=$newRefreshToken")

                    // The first response is closed to release its connection before the retry; the
                    // retried response is returned as is, even if it is another 401.
                    response.close()
                    return chain.proceed(
                        originalRequest.newBuilder()
                            .header("Authorization", "Bearer $newAuthToken")
                            .build()
                    )
                }
                // The unsuccessful refresh response is closed here so that only the original 401
                // is passed back.
                refreshTokenResponse.close()
            }
        }
        return response
    }

    private companion object {
        /** The service's pages, whose cookies the WebView keeps. */
        const val SERVICE_URL = "https://app.example"
    }
}
