/*
 * Sets the notificationManager field on an already constructed NetworkerFirebaseMessagingService.
 * injectMembers pulls a value from the stored provider and passes it to the static
 * injectNotificationManager. The factory also calls that static method directly, with its own
 * provider's value.
 */
package com.dravanex.application.service;

import android.app.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkerFirebaseMessagingService_MembersInjector implements MembersInjector<NetworkerFirebaseMessagingService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NetworkerFirebaseMessagingService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<NetworkerFirebaseMessagingService> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NetworkerFirebaseMessagingService_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(NetworkerFirebaseMessagingService instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Assigns straight to the field, so the service holds exactly the instance passed in, null
   * included.
   */
  public static void injectNotificationManager(NetworkerFirebaseMessagingService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
