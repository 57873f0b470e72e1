/*
 * Room data-access methods for reminders: notifications, keyed by a Double id and flagged by
 * isShow, plus events, important events and notification_mobile rows. getUnshownNotifications
 * reads rows with isShow 0, and markAsShown sets the flag to 1, so a row marked after handling is
 * not read again.
 */
package com.dravanex.application.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravanex.application.data.db.model.EventDbModel
import com.dravanex.application.data.db.model.ImportEventDBModel
import com.dravanex.application.data.db.model.NotificationDbModel
import com.dravanex.application.data.db.model.NotificationMobileDBModel

@Dao
interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotification(notification: NotificationDbModel)

    @Query("SELECT * FROM notifications WHERE id = :id")
    suspend fun getNotificationById(id: Double): NotificationDbModel

    @Query("SELECT * FROM notifications WHERE isShow = 0")
    suspend fun getUnshownNotifications(): List<NotificationDbModel>

    @Query("UPDATE notifications SET isShow = 1 WHERE id = :notificationId")
    suspend fun markAsShown(notificationId: Double)

    /**
     * Matches rows at or before date whether or not they were shown: with date 100.0, rows at 99.5
     * and 100.0 match and 100.5 does not.
     */
    @Query("SELECT * FROM notifications WHERE dateTimeNotification<= :date")
    suspend fun getNotificationsByDate(date: Double): List<NotificationDbModel>

    @Query("DELETE FROM notifications WHERE id = :id")
    suspend fun deleteNotificationById(id: Double)



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvent(event: EventDbModel)

    @Query("SELECT * FROM events WHERE eventId = :id")
    suspend fun getEvent(id: Int): EventDbModel


    /**
     * Writes the same important_events table as ContactDao.insertImportantEvent.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImportEvent(event: ImportEventDBModel)

    @Query("SELECT * FROM important_events WHERE importantEventId = :id")
    suspend fun getImportEvent(id: Int): ImportEventDBModel


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotificationMobile(notification: NotificationMobileDBModel)

    @Query("SELECT * FROM notification_mobile WHERE userId = :userId")
    suspend fun getNotificationMobileById(userId: Int): NotificationMobileDBModel



    /**
     * remindAt is bound as a String, so when date holds text the values compare character by
     * character: remindAt must use the same sortable, fixed-width format as the stored values, or
     * "9" sorts after "10".
     */
    @Query("SELECT * FROM notification_mobile WHERE date <= :remindAt")
    suspend fun getNotificationsMobileByDate(remindAt: String): List<NotificationMobileDBModel>
}
