/*
 * Implements the domain repository on top of ApiService: it turns a raw cookie header into the
 * auth and CSRF values each authenticated endpoint needs, then maps the returned DTOs into domain
 * models. Each cookie-based method works in the same order. It pulls auth_token and _csrf-frontend
 * out of the cookie string, logs a masked request summary, calls the matching ApiService method
 * with a "Bearer " prefix on the token, and converts the response. Contacts also pass every image
 * URL through ImageCacheManager and replace it with the cached result. Error handling differs:
 * some methods log and rethrow, while the task and event reads swallow failures and return Unit or
 * an empty list.
 */
package com.dravanex.application.data.repository

import android.util.Log

import com.dravanex.application.data.network.ApiService
import com.dravanex.application.data.network.model.ApiResponse
import com.dravanex.application.data.network.model.toContact
import com.dravanex.application.data.network.model.toEvent
import com.dravanex.application.data.network.model.toImportantEvent
import com.dravanex.application.data.network.model.toImportantEventDto
import com.dravanex.application.data.network.model.toNotification
import com.dravanex.application.data.network.model.toNotificationMobile
import com.dravanex.application.data.network.model.toNumberDto
import com.dravanex.application.data.network.model.toGroupDto
import com.dravanex.application.data.network.model.toSocialDto
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Event
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Notification
import com.dravanex.application.domain.model.NotificationMobile
import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.presentation.util.ImageCacheManager

import javax.inject.Inject

/**
 * The class keeps no state of its own beyond these two injected collaborators, and
 * imageCacheManager is used only by getContact.
 */
class RepositoryApiImpl @Inject constructor(
    private val apiService: ApiService,
    private val imageCacheManager: ImageCacheManager
) : RepositoryApi {

    /**
     * Both auth_token and _csrf-frontend must be present in cookies. A missing one throws before
     * any network call, and that exception, like any failure from the request or image caching, is
     * logged and rethrown by the catch at the end.
     */
    override suspend fun getContact(cookies: String): List<Contact> {
        try {
            Log.d("ResponseNotif", "\u0437\u0430\u0448\u0435\u043b getContact")
            
            // Splitting "a=1; auth_token=xyz; _csrf-frontend=abc" on ";" and trimming gives
            // "auth_token=xyz", and substringAfter the first "=" yields "xyz". A value holding "="
            // survives intact, so "auth_token=ab==" gives "ab==". find takes the first match, so a
            // later duplicate auth_token entry is ignored.
            val authToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("auth_token=") }
                ?.substringAfter("=") 
                ?: throw Exception("Auth token not found")
            
            // The CSRF value is found the same way, and the full cookie string is still forwarded
            // unchanged alongside both extracted values.
            val csrfToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("_csrf-frontend=") }
                ?.substringAfter("=") 
                ?: throw Exception("CSRF token not found")

            // Only placeholders are logged here; the extracted token values are not written into
            // this message.
            Log.d("ResponseNotif", """
                Making request with:
                Auth Token: Bearer ***
                Cookies: ***
                CSRF Token: ***
            """.trimIndent())

            // The token travels as a Bearer header value, while the untouched cookie string and
            // the CSRF value are passed as separate arguments.
            val response = apiService.getContacts(
                authToken = "Bearer $authToken",
                cookies = cookies,
                csrfToken = csrfToken
            )

            Log.d("ResponseNotif", "Response: $response")

            // Each DTO becomes a domain Contact whose image fields are then rewritten with
            // whatever cacheImage returns, so the returned list holds cache results rather than
            // server URLs.
            return response.map { contact ->
                val contactModel = contact.toContact()
                
                // Кэшируем изображение для основного контакта
                val localImagePath = contactModel.image?.let { imageUrl ->
                    val fullUrl = if (imageUrl.startsWith("http")) imageUrl else "https://app-host.example/$imageUrl"
                    // The URL was resolved just above: a relative path such as "uploads/a.png"
                    // gets the fixed host prefix, while anything starting with "http", including
                    // "https", is used as is.
                    Log.d("ResponseNotif", "Caching image from URL: $fullUrl")
                    // This result becomes localImagePath; a contact with a null image skips
                    // caching entirely and ends up with "" below.
                    imageCacheManager.cacheImage(fullUrl)
                }
                
                // Кэшируем изображения групп
                val updatedGroups = contactModel.group?.map { group ->
                    val groupImagePath = group.image?.let { imageUrl ->
                        val fullUrl = if (imageUrl.startsWith("http")) imageUrl else "https://app-host.example/$imageUrl"
                        // Group images use the same URL resolution as the contact image, once per
                        // group in the list.
                        Log.d("ResponseNotif", "Caching group image from URL: $fullUrl")
                        // A group with no image, or one whose caching yields null, gets "" through
                        // the copy below.
                        imageCacheManager.cacheImage(fullUrl)
                    }
                    // The group image is swapped for the cached path, or empty when caching failed.
                    group.copy(image = groupImagePath ?: "")
                }
                
                // localImagePath is null here when the contact had no image or cacheImage returned
                // null.
                Log.d("ResponseNotif", "Saved local image path: $localImagePath")
                
                // The null image becomes "" and a null group list becomes an empty list, so these
                // two fields of every returned contact are non-null.
                contactModel.copy(
                    image = localImagePath ?: "",
                    group = updatedGroups ?: emptyList()
                )
            }
        } catch (e: Exception) {
            // After logging, the same exception is rethrown, so callers still see the original
            // failure.
            Log.e("ResponseNotif", "Error getting contacts: ${e.message}")
            throw e
        }
    }

    /**
     * Takes no cookies and has no try/catch, so any failure propagates directly. It uses the
     * no-argument getEvent call and returns a single Event, unlike the authenticated list call in
     * getNotificationEvent.
     */
    override suspend fun getEvent(): Event {
        // Получаем EventDto с сервера
        return apiService.getEvent().toEvent()
    }

    /**
     * Uses the same token steps as getContact, with no image handling; failures are logged and
     * rethrown.
     */
    override suspend fun getNotification(cookies: String): List<Notification> {
        try {
            Log.d("ResponseNotif", "\u0437\u0430\u0448\u0435\u043b")
            
            val authToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("auth_token=") }
                ?.substringAfter("=") 
                ?: throw Exception("Auth token not found")
            
            val csrfToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("_csrf-frontend=") }
                ?.substringAfter("=") 
                ?: throw Exception("CSRF token not found")

            Log.d("ResponseNotif", """
                Making request with:
                Auth Token: Bearer ***
                Cookies: ***
                CSRF Token: ***
            """.trimIndent())

            val response = apiService.getNotification(
                authToken = "Bearer $authToken",
                cookies = cookies,
                csrfToken = csrfToken
            )

            // Each DTO is mapped and logged one at a time, then the whole list is logged once
            // through also, which returns the list unchanged.
            return response.map { notificationDto ->
                val notification = notificationDto.toNotification()
                Log.d("ResponseNotif", notification.toString())
                notification
            }.also { notifications ->
                Log.d("ResponseNotif", notifications.toString())
            }
        } catch (e: Exception) {
            Log.e("ResponseNotif", "Error getting notification: ${e.message}")
            throw e
        }
    }

    /**
     * Logs under its own tag, except the catch below, which writes its error under the
     * ResponseNotif tag.
     */
    override suspend fun getNotificationMobile(cookies: String): List<NotificationMobile> {
        try {
            Log.d("ResponseNotifMobile", "\u0437\u0430\u0448\u0435\u043b")

            val authToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("auth_token=") }
                ?.substringAfter("=")
                ?: throw Exception("Auth token not found")

            val csrfToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("_csrf-frontend=") }
                ?.substringAfter("=")
                ?: throw Exception("CSRF token not found")

            Log.d("ResponseNotifMobile", """
                Making request with:
                Auth Token: Bearer ***
                Cookies: ***
                CSRF Token: ***
            """.trimIndent())

            val response = apiService.getNotificationMobile(
                authToken = "Bearer $authToken",
                cookies = cookies,
                csrfToken = csrfToken
            )

            Log.d("ResponseNotifMobile", "Response: $response")

            // The mapping and logging order matches getNotification: per item first, then the full
            // list.
            return response.map {
                val notif = it.toNotificationMobile()
                Log.d("ResponseNotifMobile", notif.toString())
                notif
            }.also { Log.d("ResponseNotifMobile", it.toString()) }
        } catch (e: Exception) {
            Log.e("ResponseNotif", "Error getting notification: ${e.message}")
            throw e
        }
    }

    /**
     * The Any return carries the raw response, unmapped, on success and Unit on any failure. That
     * includes missing tokens, since those throws happen inside the try, so callers must check the
     * type.
     */
    override suspend fun getNotificationTask(cookies: String): Any {
        return try {
            Log.d("ResponseNotif", "\u0437\u0430\u0448\u0435\u043b")
            
            val authToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("auth_token=") }
                ?.substringAfter("=") 
                ?: throw Exception("Auth token not found")
            
            val csrfToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("_csrf-frontend=") }
                ?.substringAfter("=") 
                ?: throw Exception("CSRF token not found")

            Log.d("ResponseNotif", """
                Making request with:
                Auth Token: Bearer ***
                Cookies: ***
                CSRF Token: ***
            """.trimIndent())

            val response = apiService.getNotificationTask(
                authToken = "Bearer $authToken",
                cookies = cookies,
                csrfToken = csrfToken
            )
            Log.d("ResponseNotif", response.toString())
            response
        } catch (e: Exception) {
            // Nothing is logged on this path; Unit is the only sign that the call failed.
            return Unit
        }
    }

    /**
     * Any failure, including a missing token, is caught and turned into an empty list, so an empty
     * result and a failed call look the same to the caller.
     */
    override suspend fun getNotificationEvent(cookies: String): List<Event> {
        return try {
            Log.d("ResponseEvent", "\u0437\u0430\u0448\u0435\u043b")
            
            val authToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("auth_token=") }
                ?.substringAfter("=") 
                ?: throw Exception("Auth token not found")
            
            val csrfToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("_csrf-frontend=") }
                ?.substringAfter("=") 
                ?: throw Exception("CSRF token not found")

            Log.d("ResponseEvent", """
                Making request with:
                Auth Token: Bearer ***
                Cookies: ***
                CSRF Token: ***
            """.trimIndent())

            // This authenticated getEvent overload returns a list, and each element is converted
            // with toEvent.
            val response = apiService.getEvent(
                authToken = "Bearer $authToken",
                cookies = cookies,
                csrfToken = csrfToken
            )

            Log.d("ResponseEvent", response.toString())

            response.map { it.toEvent() }
        } catch (e: Exception) {
            return emptyList()
        }
    }

    /**
     * Follows getNotificationEvent step for step, but calls getImportantEvent and maps with
     * toImportantEvent; failures likewise yield an empty list.
     */
    override suspend fun getNotificationImportantEvent(cookies: String): List<ImportantEvent> {
        return try {
            Log.d("ResponseEvent", "\u0437\u0430\u0448\u0435\u043b")
            
            val authToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("auth_token=") }
                ?.substringAfter("=") 
                ?: throw Exception("Auth token not found")
            
            val csrfToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("_csrf-frontend=") }
                ?.substringAfter("=") 
                ?: throw Exception("CSRF token not found")

            Log.d("ResponseEvent", """
                Making request with:
                Auth Token: Bearer ***
                Cookies: ***
                CSRF Token: ***
            """.trimIndent())

            val response = apiService.getImportantEvent(
                authToken = "Bearer $authToken",
                cookies = cookies,
                csrfToken = csrfToken
            )

            Log.d("ResponseEvent", response.toString())

            response.map { it.toImportantEvent() }
        } catch (e: Exception) {
            return emptyList()
        }
    }

    /**
     * Nested lists are converted with their DTO mappers first, then packed with the scalar fields
     * into an ApiResponse sent as the request body; failures are logged and rethrown.
     */
    override suspend fun createContact(contact: Contact, cookies: String): Contact {
        try {
            Log.d("ResponseNotif", "\u0437\u0430\u0448\u0435\u043b")

            val authToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("auth_token=") }
                ?.substringAfter("=")
                ?: throw Exception("Auth token not found")

            val csrfToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("_csrf-frontend=") }
                ?.substringAfter("=")
                ?: throw Exception("CSRF token not found")

            Log.d("ResponseNotif", """
                Making request with:
                Auth Token: Bearer ***
                Cookies: ***
                CSRF Token: ***
            """.trimIndent())
            val social = contact.social.map { it.toSocialDto() }

            val number = contact.number.map { it.toNumberDto() }

            val importantEvents = contact.importantEvents.map { it.toImportantEventDto() }

            val group = contact.group.map { it.toGroupDto() }

            // Arguments are positional, so their order must match the ApiResponse constructor.
            // Here the id comes from contact.id and the image is always sent as "", whatever
            // contact.image holds.
            val contactDto = ApiResponse(
                contact.id,
                contact.name,
                contact.birthday,
                "",
                contact.phone,
                contact.note,
                contact.favorite,
                contact.block,
                contact.interation,
                social,
                number,
                importantEvents,
                group
                )

            // The server's reply is converted back, so the returned Contact reflects the response
            // rather than the input object.
            val response = apiService.createContact("Bearer $authToken", cookies, csrfToken, contactDto)
            return response.toContact()
        } catch (e: Exception) {
            Log.e("ResponseNotif", "Error getting notification: ${e.message}")
            throw e
        }
    }

    /**
     * The id parameter, not contact.id, goes both into the body and into the call, and unlike
     * createContact the current contact.image is sent.
     */
    override suspend fun updateContact(id: Int, contact: Contact, cookies: String): Contact {
        try {
            Log.d("ResponseNotif", "\u0437\u0430\u0448\u0435\u043b")

            val authToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("auth_token=") }
                ?.substringAfter("=")
                ?: throw Exception("Auth token not found")

            val csrfToken = cookies.split(";")
                .map { it.trim() }
                .find { it.startsWith("_csrf-frontend=") }
                ?.substringAfter("=")
                ?: throw Exception("CSRF token not found")

            Log.d("ResponseNotif", """
                Making request with:
                Auth Token: Bearer ***
                Cookies: ***
                CSRF Token: ***
            """.trimIndent())

            val social = contact.social.map { it.toSocialDto() }

            val number = contact.number.map { it.toNumberDto() }

            val importantEvents = contact.importantEvents.map { it.toImportantEventDto() }

            val group = contact.group.map { it.toGroupDto() }

            // The field order is the same as in createContact, with the id parameter first and
            // contact.image in the fourth position.
            val contactDto = ApiResponse(
                id,
                contact.name,
                contact.birthday,
                contact.image,
                contact.phone,
                contact.note,
                contact.favorite,
                contact.block,
                contact.interation,
                social,
                number,
                importantEvents,
                group
                )

            // Like createContact, the returned Contact is built from the server's reply, not from
            // the contact passed in.
            val response = apiService.updateContact("Bearer $authToken", cookies, csrfToken, id, contactDto)
            return response.toContact()
        } catch (e: Exception) {
            Log.e("ResponseNotif", "Error getting notification: ${e.message}")
            throw e
        }
    }

    /**
     * Delegates to createContact and discards the returned Contact. createContact already logs its
     * own failures, so one error is logged twice before being rethrown.
     */
    override suspend fun sendContactToServer(contact: Contact, cookies: String) {
        try {
            createContact(contact, cookies)
        } catch (e: Exception) {
            Log.e("ResponseNotif", "Error sending contact to server: ${e.message}")
            throw e
        }
    }
}
