/*
 * Converts contacts and their attached records between Room models and domain models in both
 * directions, with no state of its own. Reading from the database replaces every null field with 0
 * or an empty string, and every null list with an empty list. Writing back copies the domain
 * values as they are. Nested lists go through the per-type helpers, and the event mappers call
 * back into the contact mappers for each linked contact.
 */
package com.dravanex.application.data.mapper

import com.dravanex.application.data.db.model.ContactDBModel
import com.dravanex.application.data.db.model.EventDbModel
import com.dravanex.application.data.db.model.GroupDBModel
import com.dravanex.application.data.db.model.ImportEventDBModel
import com.dravanex.application.data.db.model.NumberDBModel
import com.dravanex.application.data.db.model.SocialDBModel
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Event
import com.dravanex.application.domain.model.Group
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.model.Social

import javax.inject.Inject

class MapperContact @Inject constructor() {

    /**
     * A null list on the row becomes an empty list, so a Contact never carries null collections.
     * Each element goes through the matching helper below.
     */
    fun mapDBModelToEntity(dbModel: ContactDBModel): Contact = Contact(
        id = dbModel.id ?: 0,
        name = dbModel.name ?: "",
        birthday = dbModel.birthday ?: "",
        image = dbModel.image ?: "",
        phone = dbModel.phone ?: "",
        note = dbModel.note ?: "",
        favorite = dbModel.favorite ?: 0,
        block = dbModel.block ?: 0,
        interation = dbModel.interation ?: "",
        social = dbModel.social?.map {
            mapDBModelToEntitySocial(it)
        } ?: emptyList(),
        number = dbModel.number?.map {
            mapDBModelToEntityNumber(it)
        } ?: emptyList(),
        importantEvents = dbModel.importantEvents?.map {
            mapDBModelToEntityImportantEvents(it)
        } ?: emptyList(),
        group = dbModel.group?.map {
            mapDBModelToEntityGroup(it)
        } ?: emptyList(),
    )

    /**
     * The row's contactId is not passed to Social.
     */
    fun mapDBModelToEntitySocial(dbModel: SocialDBModel): Social = Social(
        id = dbModel.id ?: 0,
        socialId = dbModel.socialId ?: 0,
        value = dbModel.value ?: "",
        social = dbModel.social ?: emptyMap(),
    )

    fun mapDBModelToEntityNumber(dbModel: NumberDBModel): Number = Number(
        id = dbModel.id ?: 0,
        number = dbModel.number ?: "",
        name = dbModel.name ?: "",
    )

    /**
     * completed is passed by position after the named arguments, which Kotlin allows only while it
     * sits in its own slot. That slot is the last parameter of the ImportantEvent constructor.
     */
    fun mapDBModelToEntityImportantEvents(dbModel: ImportEventDBModel): ImportantEvent = ImportantEvent(
        id = dbModel.id ?: 0,
        date = dbModel.date ?: "",
        nextEvent = dbModel.nextEvent ?: "",
        nextEventYear = dbModel.nextEventYear ?: "",
        calculateYears = dbModel.calculateYears ?: "",
        name = dbModel.name ?: "",
        year = dbModel.year ?: 0,
        contactId = dbModel.contactId ?: 0,
        contactName =dbModel.contactName ?: "",
        dbModel.completed ?: 0
    )

    fun mapDBModelToEntityEvents(dbModel: EventDbModel): Event = Event(
        id = dbModel.id ?: 0,
        date = dbModel.date ?: "",
        dateFormatted = dbModel.dateFormatted ?: "",
        dateEnd = dbModel.dateEnd ?: "",
        dateEndFormatted = dbModel.dateEndFormatted ?: "",
        notification = dbModel.notification ?: 0,
        repeat = dbModel.repeat ?: "",
        notificationBefore = dbModel.notificationBefore ?: "",
        name = dbModel.name ?: "",
        description = dbModel.description ?: "",
        completed = dbModel.completed ?: 0,
        contacts = dbModel.contacts?.map {
            // Each linked contact is mapped in full, including its own socials, numbers, important
            // events and groups.
            mapDBModelToEntity(it)
        } ?: emptyList(),
    )

    fun mapDBModelToEntityGroup(dbModel: GroupDBModel): Group = Group(
        id = dbModel.id ?: 0,
        contactId = dbModel.contactId ?: 0,
        groupId = dbModel.groupId ?: 0,
        image = dbModel.image ?: "",
        name = dbModel.name ?: "",
    )

    /**
     * No defaults are applied in this direction. Nested lists are mapped element by element, so an
     * empty domain list stays an empty list on the row.
     */
    fun mapEntityToDBModel(contact: Contact): ContactDBModel = ContactDBModel(
        id = contact.id,
        name = contact.name,
        birthday = contact.birthday,
        image = contact.image,
        phone = contact.phone,
        note = contact.note,
        favorite = contact.favorite,
        block = contact.block,
        interation = contact.interation,
        social =  contact.social.map {
            mapEntityToDBModelSocial(it)
        },
        number =  contact.number.map {
            mapEntityToDBModelNumber(it)
        },
        importantEvents = contact.importantEvents.map {
            mapEntityToDBModelImportantEvents(it)
        },
        group =  contact.group.map {
            mapEntityToDBModelGroup(it)
        }
    )

    /**
     * No contactId is given, so the new row takes 0 from its default. The field is a var, so it
     * can still be set after mapping.
     */
    fun mapEntityToDBModelSocial(social: Social) :SocialDBModel = SocialDBModel(
        id = social.id,
        socialId =social.socialId,
        value =social.value,
        social=social.social
    )

    fun mapEntityToDBModelNumber(number: Number): NumberDBModel = NumberDBModel(
        id = number.id,
        number = number.number,
        name = number.name,
    )

    fun mapEntityToDBModelImportantEvents(importantEvent: ImportantEvent) = ImportEventDBModel(
        id = importantEvent.id,
        date = importantEvent.date,
        nextEvent = importantEvent.nextEvent,
        nextEventYear = importantEvent.nextEventYear,
        calculateYears = importantEvent.calculateYears,
        name = importantEvent.name,
        year = importantEvent.year,
        contactId = importantEvent.contactId,
        contactName = importantEvent.contactName,
        completed = importantEvent.completed
    )

    fun mapEntityToDBModelEvents(event: Event) = EventDbModel(
        id = event.id,
        date = event.date,
        dateFormatted = event.dateFormatted,
        dateEnd = event.dateEnd,
        dateEndFormatted = event.dateEndFormatted,
        notification = event.notification,
        repeat = event.repeat,
        notificationBefore = event.notificationBefore,
        name = event.name,
        description = event.description,
        completed = event.completed,
        contacts = event.contacts.map {
            // Each contact goes through mapEntityToDBModel, so its nested records are converted as
            // well.
            mapEntityToDBModel(it)
        },
    )

    /**
     * Unlike the social mapper, this one carries contactId across.
     */
    fun mapEntityToDBModelGroup(group: Group) = GroupDBModel(
        id = group.id,
        contactId = group.contactId,
        groupId = group.groupId,
        image = group.image,
        name = group.name
    )
}
