/*
 * Declares the remote data contract as suspending calls. They fetch contacts and several kinds of
 * notification, and create, update or send a contact. Each call takes a cookies string except
 * getEvent, which may return null.
 */
package com.dravanex.application.domain.repository

import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Event
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Notification
import com.dravanex.application.domain.model.NotificationMobile

interface RepositoryApi {
     suspend fun getContact( cookies : String): List<Contact>
     suspend fun getNotificationMobile( cookies : String): List<NotificationMobile>
     suspend fun getNotificationEvent(cookies: String): List<Event>
     suspend fun getNotificationImportantEvent(cookies: String): List<ImportantEvent>

     /**
      * Typed as Any, so callers get no element type and must check or cast the result themselves.
      */
     suspend fun getNotificationTask(cookies: String): Any
     suspend fun getNotification(cookies: String): List<Notification>
     suspend fun getEvent():Event?

     suspend fun createContact(contact: Contact,cookies : String) : Contact
     suspend fun updateContact(id : Int, contact: Contact,cookies : String) : Contact
     suspend fun sendContactToServer(contact: Contact, cookies: String)

}
