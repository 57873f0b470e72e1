/*
 * Builds system notifications for Event and ImportantEvent objects and posts them through an
 * injected NotificationManager. Before either send method runs, the service needs a context and a
 * manager: onCreate injects the manager from App's component, and attach sets both when the
 * service is built by hand. Each send method joins the non-blank fields into the body text. It
 * uses the hashCode of a prefixed id string as the notification id, so posting the same event
 * again replaces its earlier notification.
 */
package com.dravanex.application.service

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dravanex.application.R
import com.dravanex.application.domain.model.Event
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.presentation.app.App
import com.google.firebase.messaging.FirebaseMessagingService
import javax.inject.Inject

/**
 * Receives Firebase's messaging events and posts the app's event notifications: one notification
 * per event, on the default_notification_channel_id channel.
 */
class NetworkerFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        super.onCreate()
        (application as App).component.inject(this)
    }

    /**
     * Lets an instance that DataModule builds outside Android's service lifecycle post
     * notifications through the Application.
     */
    fun attach(application: Application, notificationManager: NotificationManager) {
        // ContextWrapper lets the base context be set only once, so the guard skips this when
        // Android has already attached one.
        if (baseContext == null) attachBaseContext(application)
        this.notificationManager = notificationManager
    }

    fun sendEventNotification(event: Event) {
        // A blank formatted date falls back to the raw date, and blank parts are dropped; for
        // example, an empty dateFormatted, a date "12.04" and an empty description give just
        // "12.04".
        val text = listOf(event.dateFormatted.ifBlank { event.date }, event.description)
            .filter { it.isNotBlank() }.joinToString("\n")
        // The prefix gives an Event and an ImportantEvent with the same numeric id different
        // strings to hash.
        post("event_${event.id}".hashCode(), event.name, text)
    }

    fun sendImportantEventNotification(event: ImportantEvent) {
        val text = listOf(event.contactName, event.nextEvent.ifBlank { event.date })
            .filter { it.isNotBlank() }.joinToString(", ")
        post("important_event_${event.id}".hashCode(), event.name, text)
    }

    private fun post(id: Int, title: String, text: String) {
        val context: Context = this
        val channelId = context.getString(R.string.default_notification_channel_id)
        // The channel is created on the first post, with the app name as its visible name; later
        // posts find it and reuse it.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // BigTextStyle lets a multi-line body expand, and auto-cancel removes the notification
        // when it is tapped.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_networker)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .build()
        notificationManager.notify(id, notification)
    }
}
