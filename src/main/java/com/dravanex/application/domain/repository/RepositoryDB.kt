/*
 * Declares the local storage contract as suspending calls. It covers inserting contacts, events
 * and notifications, and adding a contact's socials, numbers, important events and groups as
 * separate items. It also covers reading those items back by contact id, deleting and clearing,
 * and querying notifications by id, date or shown state.
 */
package com.dravanex.application.domain.repository

import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Event
import com.dravanex.application.domain.model.Group
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Notification
import com.dravanex.application.domain.model.NotificationMobile
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.model.Social

interface RepositoryDB {
    suspend fun insertContact(contact: Contact)
    suspend fun insertNotificationMobile( notificationMobile: NotificationMobile)
    suspend fun insertEvent( event: Event)

    suspend fun insertImportantEvent( importantEvent: ImportantEvent)
    suspend fun insertNotification(notification: Notification)
    suspend fun getContact(): List<Contact>

    suspend fun addContactItem(contact: Contact)
    suspend fun addSocialItem(social: Social)
    suspend fun addNumberItem(number: Number)
    suspend fun addImportEventItem(importantEvent: ImportantEvent)
    suspend fun addGroupItem(group: Group)

    /**
     * These lookups key child items by an Int contact id.
     */
    suspend fun getSocialsByContactId(contactId: Int): List<Social>
    suspend fun getNumbersByContactId(contactId: Int): List<Number>
    suspend fun getImportEventsByContactId(contactId: Int): List<ImportantEvent>
    suspend fun getGroupsByContactId(contactId: Int): List<Group>

    /**
     * Takes the contact id as a String, unlike the Int id used by the lookups above.
     */
    suspend fun deleteContact(contactId: String)
    suspend fun clearDatabase()

    /**
     * Notification ids and dates are passed as Double in these calls.
     */
    suspend fun getNotificationById(id: Double): Notification?
    suspend fun deleteNotificationById(id: Double)
    suspend fun getUnshownNotifications(): List<Notification>
    suspend fun markAsShown(notificationId: Double)
    suspend fun getNotificationsByDate(date: Double): List<Notification>
}
