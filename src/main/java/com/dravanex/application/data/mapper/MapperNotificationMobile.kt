/*
 * Converts mobile notifications between the Room model and the domain model. Reading turns a null
 * title, message or remindAt into an empty string, while userId passes through as it is. Writing
 * copies all four fields unchanged.
 */
package com.dravanex.application.data.mapper

import com.dravanex.application.data.db.model.NotificationMobileDBModel
import com.dravanex.application.domain.model.NotificationMobile

import javax.inject.Inject

class MapperNotificationMobile @Inject constructor() {

    fun mapDbModelToEntity(dbModel: NotificationMobileDBModel): NotificationMobile = NotificationMobile(
        userId = dbModel.userId,
        title = dbModel.title ?: "",
        message = dbModel.message ?: "",
        remindAt = dbModel.remindAt ?: "",
    )

    fun mapEntityToDbModel(notification: NotificationMobile): NotificationMobileDBModel =NotificationMobileDBModel(
        userId = notification.userId,
        title = notification.title,
        message = notification.message,
        remindAt = notification.remindAt,
    )
}
