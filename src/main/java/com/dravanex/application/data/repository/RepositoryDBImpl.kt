/*
 * Implements the domain repository on top of a contact DAO and a notification DAO, converting
 * domain models to database models with the injected mappers on every write and back on every
 * read. Most methods are single pass-throughs. The composite operations make several DAO calls in
 * a fixed order: insertContact writes the contact row before its child lists, while deleteContact
 * and clearDatabase remove the child rows before the contact rows. These three operations log any
 * failure and rethrow it, so callers still receive the exception.
 */
package com.dravanex.application.data.repository

import com.dravanex.application.data.db.dao.ContactDao
import com.dravanex.application.data.db.dao.NotificationDao
import com.dravanex.application.data.mapper.MapperContact
import com.dravanex.application.data.mapper.MapperNotification
import com.dravanex.application.data.mapper.MapperNotificationMobile
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Event
import com.dravanex.application.domain.model.Group
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Notification
import com.dravanex.application.domain.model.NotificationMobile
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.model.Social
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

/**
 * mapper handles contacts, their child records and events, while each notification mapper converts
 * one notification kind in both directions.
 */
class RepositoryDBImpl @Inject constructor(
    private val contactDao: ContactDao,
    private val notificationDao: NotificationDao,
    private val mapper: MapperContact,
    private val mapperNotification: MapperNotification,
    private val mapperNotificationMobile: MapperNotificationMobile,
): RepositoryDB {

    override suspend fun addContactItem(contact: Contact) {
        contactDao.insertContact(mapper.mapEntityToDBModel(contact))
    }
    override suspend fun addSocialItem(social: Social) {
        contactDao.insertSocial(mapper.mapEntityToDBModelSocial(social))
    }

    override suspend fun addGroupItem(group: Group) {
        contactDao.insertGroup(mapper.mapEntityToDBModelGroup(group))
    }

    override suspend fun addNumberItem(number: Number) {
        contactDao.insertNumber(mapper.mapEntityToDBModelNumber(number))
    }

    override suspend fun addImportEventItem(importantEvent: ImportantEvent) {
        contactDao.insertImportantEvent(mapper.mapEntityToDBModelImportantEvents(importantEvent))
    }

    override suspend fun getSocialsByContactId(contactId: Int): List<Social> {
        // A contact with no social rows yields an empty list, since mapping an empty list gives an
        // empty list; the three reads below behave the same way.
        return contactDao.getSocialsByContactId(contactId).map { mapper.mapDBModelToEntitySocial(it) }
    }

    override suspend fun getNumbersByContactId(contactId: Int): List<Number> {
        return contactDao.getNumbersByContactId(contactId).map { mapper.mapDBModelToEntityNumber(it) }
    }

    override suspend fun getImportEventsByContactId(contactId: Int): List<ImportantEvent> {
        return contactDao.getImportEventsByContactId(contactId).map { mapper.mapDBModelToEntityImportantEvents(it) }
    }

    override suspend fun getGroupsByContactId(contactId: Int): List<Group> {
        return contactDao.getGroupsByContactId(contactId).map { mapper.mapDBModelToEntityGroup(it) }
    }

    override suspend fun getContact(): List<Contact> {
        // Each contact row is mapped on its own here; per-contact child lists can be read through
        // the ByContactId methods above.
        return contactDao.getAllContacts().map { mapper.mapDBModelToEntity(it) }
    }

    override suspend fun insertNotification(notification: Notification) {
        notificationDao.insertNotification(mapperNotification.mapEntityToDbModel(notification))
    }

    /**
     * An Event is converted by the contact mapper into its events-table form and stored through
     * the notification DAO.
     */
    override suspend fun insertEvent(event: Event) {
        notificationDao.insertEvent(mapper.mapEntityToDBModelEvents(event))
    }

    override suspend fun insertImportantEvent(importantEvent: ImportantEvent) {
        // Uses the same important-event conversion as addImportEventItem, but stores the row
        // through notificationDao instead of contactDao.
        notificationDao.insertImportEvent(mapper.mapEntityToDBModelImportantEvents(importantEvent))
    }

    override suspend fun insertNotificationMobile(notificationMobile: NotificationMobile) {
        notificationDao.insertNotificationMobile(mapperNotificationMobile.mapEntityToDbModel(notificationMobile))
    }

    override suspend fun getNotificationById(id: Double): Notification {
        // Whatever the DAO returns for this id is passed straight to the mapper, with no check
        // here for a missing row.
        return mapperNotification.mapDbModelToEntity(notificationDao.getNotificationById(id))
    }

    override suspend fun getNotificationsByDate(date: Double): List<Notification> {
        return notificationDao.getNotificationsByDate(date).map { mapperNotification.mapDbModelToEntity(it) }
    }

    override suspend fun deleteNotificationById(id: Double) {
        notificationDao.deleteNotificationById(id)
    }

    override suspend fun getUnshownNotifications(): List<Notification> {
        // Any filtering by shown state is done by the DAO query; this method only maps the rows it
        // returns.
        return notificationDao.getUnshownNotifications().map { mapperNotification.mapDbModelToEntity(it) }
    }

    override suspend fun markAsShown(notificationId: Double) {
        // Notifications are identified by Double ids, the same kind of key used by
        // getNotificationById and deleteNotificationById.
        notificationDao.markAsShown(notificationId)
    }

    override suspend fun clearDatabase() {
        try {
            // Удаляем все контакты и связанные с ними данные через ContactDao
            contactDao.deleteAllSocials()
            // Child tables are cleared before contacts, so no child row outlives the contact it
            // was stored under.
            contactDao.deleteAllNumbers()
            contactDao.deleteAllImportantEvents()
            contactDao.deleteAllGroups()
            contactDao.deleteAllContacts()
        } catch (e: Exception) {
            // Выводим стек и пробрасываем исключение дальше
            e.printStackTrace()
            // Deletes that finished before the failure are not undone here.
            throw e
        }
    }

    /**
     * DAO calls run in list order: a contact with 2 socials, 1 number, no events and 1 group makes
     * 1 + 2 + 1 + 0 + 1 = 5 inserts. Each child is stored with whatever contact id it already
     * carries.
     */
    override suspend fun insertContact(contact: Contact) {
        try {
            // Вставляем основную информацию о контакте
            addContactItem(contact)

            // Вставляем связанные данные (соцсети, номера телефонов, важные события, группы)

            // Соцсети
            contact.social.forEach { social ->
                addSocialItem(social)
            }

            // Номера телефонов
            contact.number.forEach { number ->
                addNumberItem(number)
            }

            // Important events go through contactDao here, unlike insertImportantEvent, which uses
            // notificationDao.
            contact.importantEvents.forEach { event ->
                addImportEventItem(event)
            }

            // Группы
            contact.group.forEach { group ->
                addGroupItem(group)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // A failure partway through leaves any rows inserted before it in place.
            throw e
        }
    }

    /**
     * contactId must parse as an Int, so a non-numeric string throws NumberFormatException, which
     * is logged and rethrown. An id with no matching contact deletes nothing and raises no error.
     */
    override suspend fun deleteContact(contactId: String) {
        try {
            // Получаем контакт по ID
            val contactDbModel = contactDao.getContactById(contactId.toInt())

            // Если контакт найден
            if (contactDbModel != null) {
                // Удаляем связанные данные по ID контакта
                contactDao.deleteSocialsByContactId(contactDbModel.id!!) // Удаляем соцсети
                // Each child delete uses the id from the stored row, not the string that was
                // passed in.
                contactDao.deleteNumbersByContactId(contactDbModel.id!!) // Удаляем номера
                contactDao.deleteImportantEventsByContactId(contactDbModel.id!!) // Удаляем события
                contactDao.deleteGroupsByContactId(contactDbModel.id!!) // Удаляем группы

                // Удаляем сам контакт
                contactDao.deleteContact(contactDbModel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

}
