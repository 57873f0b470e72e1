/*
 * Converts notifications between the Room model and the domain model, with no shared state.
 * Reading from the database turns a null message or recordType into an empty string, a null date
 * or recordId into 0.0, and a null count into 0. The id passes through untouched, and writing
 * copies every field unchanged.
 */
package com.dravanex.application.data.mapper

import com.dravanex.application.data.db.model.NotificationDbModel
import com.dravanex.application.domain.model.Notification

import javax.inject.Inject

class MapperNotification @Inject constructor() {

    fun mapDbModelToEntity(dbModel: NotificationDbModel): Notification = Notification(
        id = dbModel.id,
        message = dbModel.message ?: "",
        date = dbModel.date ?: 0.0,
        recordId = dbModel.recordId ?: 0.0,
        recordType = dbModel.recordType ?: "",
        count = dbModel.count ?: 0,
    )

    fun mapEntityToDbModel(notification: Notification): NotificationDbModel = NotificationDbModel(
        id = notification.id,
        message = notification.message,
        date = notification.date,
        recordId = notification.recordId,
        recordType = notification.recordType,
        count = notification.count,
    )
}
