/*
 * Declares the Retrofit interface whose suspend functions map to relative endpoints for events,
 * important events, notifications and contacts, resolved against whatever base URL the Retrofit
 * instance is built with. Every call except the parameterless getEvent sends the same three
 * headers (an Authorization value, a raw Cookie string and an X-CSRF-Token), so callers must have
 * all three before calling. Contacts use ApiResponse both as the request body and as the response
 * type.
 */
package com.dravanex.application.data.network

import com.dravanex.application.data.network.model.ApiResponse
import com.dravanex.application.data.network.model.EventDto
import com.dravanex.application.data.network.model.ImportantEventDto
import com.dravanex.application.data.network.model.NotificationMobileDto
import com.dravanex.application.data.network.model.NotificationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiService {
    /**
     * Calls the same "event" path as the overload below but sends no headers and expects a single
     * object rather than a list.
     */
    @GET("event")
    suspend fun getEvent(): EventDto
    @GET("event")
    suspend fun getEvent(
        @Header("Authorization") authToken: String,
        @Header("Cookie") cookies: String,
        @Header("X-CSRF-Token") csrfToken: String
    ): List<EventDto>
    @GET("important-event")
    suspend fun getImportantEvent(
        @Header("Authorization") authToken: String,
        @Header("Cookie") cookies: String,
        @Header("X-CSRF-Token") csrfToken: String
    ): List<ImportantEventDto>
    @GET("notification")
    suspend fun getNotification(
        @Header("Authorization") authToken: String,
        @Header("Cookie") cookies: String,
        @Header("X-CSRF-Token") csrfToken: String
    ): List<NotificationResponse>
    @GET("notification/index-mobile")
    suspend fun getNotificationMobile(
        @Header("Authorization") authToken: String,
        @Header("Cookie") cookies: String,
        @Header("X-CSRF-Token") csrfToken: String
    ): List<NotificationMobileDto>
    /**
     * Declared as Any, so the caller gets whatever the JSON converter produces and must inspect
     * its shape at runtime.
     */
    @GET("notification/task")
    suspend fun getNotificationTask(
        @Header("Authorization") authToken: String,
        @Header("Cookie") cookies: String,
        @Header("X-CSRF-Token") csrfToken: String
    ): Any

    // Методы для контактов
    @POST("contact/create")
    suspend fun createContact(
        @Header("Authorization") authToken: String,
        @Header("Cookie") cookies: String,
        @Header("X-CSRF-Token") csrfToken: String,
        @Body contact: ApiResponse
    ): ApiResponse

    /**
     * The {id} placeholder is filled from the id parameter, not from the id inside the body.
     */
    @PUT("contact/update/{id}")
    suspend fun updateContact(
        @Header("Authorization") authToken: String,
        @Header("Cookie") cookies: String,
        @Header("X-CSRF-Token") csrfToken: String,
        @Path("id") id: Int,
        @Body contact: ApiResponse
    ): ApiResponse

    /**
     * Each list element is a full contact record that ApiResponse.toContact can turn into the
     * domain type.
     */
    @GET("contact")
    suspend fun getContacts(
        @Header("Authorization") authToken: String,
        @Header("Cookie") cookies: String,
        @Header("X-CSRF-Token") csrfToken: String
    ): List<ApiResponse>

}
