/*
 * Tests RepositoryApi, taken from the app's graph, against the test server provided by AppTest.
 * Every call goes through offMain and passes cookies from loginCookies, or cookie strings built by
 * hand. The checks cover contacts returned with their nested lists and image files, create and
 * update reaching the server store, the notification endpoints, replacement of an expired token
 * with new tokens saved to CookieManager, and the errors raised for cookies that lack a token.
 */
package com.dravanex.application

import android.webkit.CookieManager
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.repository.RepositoryApi
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiTest : AppTest() {
    /**
     * A getter, so the repository is looked up by its provider name on each access.
     */
    private val api: RepositoryApi get() = graph("bindRepositoryApiProvider")

    @Test
    fun getContactReturnsStoredContactsWithChildrenAndCachedImages() {
        val contacts = offMain { api.getContact(loginCookies()) }
        assertEquals(listOf("Анна Смирнова", "Борис Петров"), contacts.map { it.name })
        val anna = contacts[0]
        assertEquals("+7 916 765-43-21", anna.number.single().number)
        assertEquals("Telegram", anna.social.single().value)
        assertEquals("День рождения", anna.importantEvents.single().name)
        assertEquals("Семья", anna.group.single().name)
        // Image fields hold local file paths, and a non-empty file shows the image was fetched and
        // written to disk.
        assertTrue(File(anna.image).length() > 0)
        assertTrue(File(anna.group.single().image).length() > 0)
        // An image path the server cannot serve ends up as an empty string, not as a path to a
        // missing file.
        offMain { api.createContact(Contact(name = "Вера", image = "images/missing.png"), loginCookies()) }
        assertEquals("", offMain { api.getContact(loginCookies()) }.single { it.name == "Вера" }.image)
    }

    @Test
    fun createAndUpdateChangeTheServerStore() {
        val cookies = loginCookies()
        val created = offMain { api.createContact(Contact(name = "Вера", phone = "+79001112233"), cookies) }
        assertNotEquals(0, created.id)
        val updated = offMain {
            api.updateContact(created.id, created.copy(note = "новая", number = listOf(Number(0, "89005556677", "Дом"))), cookies)
        }
        assertEquals("новая", updated.note)
        val stored = server.storedContacts().single { it.get("id").asInt == created.id }
        assertEquals("новая", stored.get("note").asString)
        assertEquals("89005556677", stored.getAsJsonArray("number")[0].asJsonObject.get("number").asString)
    }

    @Test
    fun notificationsEventsAndTasksComeFromTheServer() {
        val cookies = loginCookies()
        // Notification ids are Doubles, hence the zero delta.
        assertEquals(61.0, offMain { api.getNotification(cookies) }.single().id, 0.0)
        assertEquals("Встреча", offMain { api.getNotificationMobile(cookies) }.single().title)
        assertEquals(listOf(51, 52), offMain { api.getNotificationEvent(cookies) }.map { it.id })
        assertEquals("День рождения Анны", offMain { api.getNotificationImportantEvent(cookies) }.single().name)
        assertTrue(offMain { api.getNotificationTask(cookies) }.toString().contains("Позвонить Борису"))
        // getEvent takes no cookies and returns a nullable result.
        assertEquals(51, offMain { api.getEvent() }!!.id)
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallRetried() {
        val cookies = loginCookies()
        val (oldAuth, oldRefresh) = server.userTokens()
        // Once the auth token is expired, the call still returns both contacts, and the server
        // then holds a different refresh token.
        server.expire(oldAuth)
        assertEquals(2, offMain { api.getContact(cookies) }.size)
        val (newAuth, newRefresh) = server.userTokens()
        assertNotEquals(oldRefresh, newRefresh)
        // The new pair must also be written to the WebView cookie store for the app's host, so
        // later calls use it.
        val stored = CookieManager.getInstance().getCookie("https://app.example")
        assertTrue(stored.contains("auth_token=$newAuth") && stored.contains("refresh_token=$newRefresh"))
    }

    @Test
    fun cookiesWithoutTokensFailAsTheCodeSays() {
        val noAuth = "_csrf-frontend=csrf-1"
        // getContact throws when a token is missing, and the message names which token.
        val failure = runCatching { offMain { api.getContact(noAuth) } }.exceptionOrNull()
        assertEquals("Auth token not found", failure?.message)
        val noCsrf = "auth_token=${server.userTokens()[0]}"
        assertEquals("CSRF token not found", runCatching { offMain { api.getContact(noCsrf) } }.exceptionOrNull()?.message)
        // The notification endpoints do not throw with the same bad cookies; they give empty
        // lists.
        assertTrue(offMain { api.getNotificationEvent(noAuth) }.isEmpty())
        assertTrue(offMain { api.getNotificationImportantEvent(noCsrf) }.isEmpty())
    }
}
