/*
 * Tests the local RepositoryDB and the view models that use it. The checks cover replace-on-insert
 * storage of contacts with their child lists, deleting and clearing through WebViewViewModel, and
 * the notification read, mark and delete calls. They also cover the load use cases that copy
 * server data into the DAOs, and ContactViewModel sync and search. View-model work finishes later,
 * so results are polled with waitUntil, and database calls go through offMain.
 */
package com.dravanex.application

import com.dravanex.application.common.Resource
import com.dravanex.application.data.db.dao.ContactDao
import com.dravanex.application.data.db.dao.NotificationDao
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Group
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Notification
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.model.Social
import com.dravanex.application.domain.repository.RepositoryDB
import com.dravanex.application.presentation.offline.contact.ContactViewModel
import com.dravanex.application.presentation.util.ContactListItem
import com.dravanex.application.presentation.webView.WebViewViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest : AppTest() {
    private val db: RepositoryDB get() = graph("bindRepositoryDBProvider")

    /**
     * Every child id is id * 10, so contact(2, …) has social, number, important event and group
     * ids of 20, and the phone "+79990000002".
     */
    private fun contact(id: Int, name: String) = Contact(
        id = id, name = name, phone = "+7999000000$id", note = "заметка $id",
        social = listOf(Social(id * 10, 2, "vk.com/$id", mapOf("name" to "VK"))),
        number = listOf(Number(id * 10, "+7988000000$id", "Рабочий")),
        importantEvents = listOf(ImportantEvent(id = id * 10, name = "ДР", contactId = id)),
        group = listOf(Group(id * 10, id, 5, "", "Друзья"))
    )

    /**
     * Waits for a Success state, then keeps only contact rows, dropping headers and group rows.
     */
    private fun names(vm: ContactViewModel): List<String> {
        waitUntil { vm.contacts.value is Resource.Success }
        return (vm.contacts.value as Resource.Success).data
            .filterIsInstance<ContactListItem.ContactItem>().map { it.contact.name }
    }

    @Test
    fun contactsAreStoredWholeAndStoringAgainReplacesThem() {
        offMain { db.insertContact(contact(1, "Анна")); db.insertContact(contact(2, "Борис")) }
        // Inserting id 1 again replaces the stored contact rather than adding a second one, and
        // the result compares equal to a freshly built fixture, children included.
        offMain { db.insertContact(contact(1, "Анна Смирнова")) }
        val stored = offMain { db.getContact() }.sortedBy { it.id }
        assertEquals(listOf(contact(1, "Анна Смирнова"), contact(2, "Борис")), stored)
        // Child lookups by contactId return only contact 2's rows, id 20.
        assertEquals(listOf(20), offMain { db.getImportEventsByContactId(2) }.map { it.id })
        assertEquals(listOf(20), offMain { db.getGroupsByContactId(2) }.map { it.id })
        val vm = graph<ContactViewModel>("contactViewModelProvider")
        vm.loadContacts()
        assertEquals(listOf("Анна Смирнова", "Борис"), names(vm))
        assertEquals(2, vm.totalContacts.value)
    }

    @Test
    fun deleteOneContactThenClearTheDatabase() {
        offMain { db.insertContact(contact(1, "Анна")); db.insertContact(contact(2, "Борис")) }
        val vm = graph<WebViewViewModel>("webViewViewModelProvider")
        // The id is passed as a String, and deletion finishes asynchronously, hence the poll.
        vm.deleteContact("1")
        waitUntil { offMain { db.getContact() }.size == 1 }
        assertEquals("Борис", offMain { db.getContact() }.single().name)
        // Deleting a contact also removes its important events.
        assertTrue(offMain { db.getImportEventsByContactId(1) }.isEmpty())
        vm.clearDatabase()
        waitUntil { offMain { db.getContact() }.isEmpty() }
        // Clearing also removes group rows.
        assertTrue(offMain { db.getGroupsByContactId(2) }.isEmpty())
    }

    @Test
    fun notificationsAreStoredReadMarkedAndDeleted() {
        offMain {
            db.insertNotification(Notification(1.0, "первое", 100.0, 11.0, "contact", 1))
            db.insertNotification(Notification(2.0, "второе", 200.0, 12.0, "event", 2))
        }
        assertEquals("второе", offMain { db.getNotificationById(2.0) }!!.message)
        // With 150.0, only the first notification (100.0) is returned, not the second (200.0).
        assertEquals(listOf(1.0), offMain { db.getNotificationsByDate(150.0) }.map { it.id })
        offMain { db.markAsShown(1.0) }
        assertEquals(listOf(2.0), offMain { db.getUnshownNotifications() }.map { it.id })
        offMain { db.deleteNotificationById(2.0) }
        assertTrue(offMain { db.getUnshownNotifications() }.isEmpty())
        // runCatching with getOrNull accepts a deleted row either as a null result or as a thrown
        // lookup.
        assertNull(runCatching { offMain { db.getNotificationById(2.0) } }.getOrNull())
    }

    @Test
    fun loadUseCasesStoreEventsImportantEventsAndNotifications() {
        val cookies = loginCookies()
        val vm = graph<WebViewViewModel>("webViewViewModelProvider")
        vm.loadEvent(cookies)
        vm.loadImportantEvent(cookies)
        vm.loadNotification(cookies)
        vm.loadNotificationMobile(cookies)
        val notificationDao = graph<NotificationDao>("provideNotificationDaoProvider")
        val contactDao = graph<ContactDao>("provideContactDaoProvider")
        // The lookup fails until the mobile notification has been stored, so runCatching keeps the
        // wait going instead of ending the test.
        waitUntil { runCatching { offMain { notificationDao.getNotificationMobileById(7) } }.isSuccess }
        waitUntil { offMain { contactDao.getImportEventsByContactId(11) }.isNotEmpty() }
        // Both server events, 51 and 52, end up in the notification DAO under their own ids.
        assertEquals("Встреча с Анной", offMain { notificationDao.getEvent(51) }.name)
        assertEquals("Семейный ужин", offMain { notificationDao.getEvent(52) }.name)
        assertEquals("День рождения Анны", offMain { contactDao.getImportEventsByContactId(11) }.single().name)
        assertEquals("Встреча с Анной через 15 минут", offMain { notificationDao.getNotificationMobileById(7) }.message)
        waitUntil { runCatching { offMain { db.getNotificationById(61.0) } }.isSuccess }
        assertEquals(1, offMain { notificationDao.getNotificationsMobileByDate("2026-12-31") }.size)
    }

    @Test
    fun syncWithServerThenSearchByNamePhoneNoteNumberAndSocial() {
        val vm = graph<ContactViewModel>("contactViewModelProvider")
        // Sync finishes asynchronously, and two contacts in the total marks it done.
        vm.syncContactsWithServer(loginCookies())
        waitUntil { vm.totalContacts.value == 2 }
        assertEquals(listOf("Анна Смирнова", "Борис Петров"), names(vm))
        // Each result differs from the one before, so a wait ends only on the new search's result.
        val expected = listOf("борис" to listOf("Борис Петров"), "Коллега" to listOf("Анна Смирнова"),
            "903 555" to listOf("Борис Петров"), "Telegram" to listOf("Анна Смирнова"),
            "" to listOf("Анна Смирнова", "Борис Петров"), "765-43" to listOf("Анна Смирнова"))
        // The queries check a lower-case name, a note word, number fragments with spaces or
        // dashes, a social value, and an empty query that returns everyone.
        for ((query, result) in expected) {
            vm.searchContacts(query)
            waitUntil { names(vm) == result }
        }
    }
}
