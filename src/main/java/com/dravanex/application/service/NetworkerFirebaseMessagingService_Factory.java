/*
 * Builds NetworkerFirebaseMessagingService objects for Dagger. get constructs a bare service with
 * the no-argument constructor, then hands it to the members injector, which sets its
 * notificationManager field from the stored provider.
 */
package com.dravanex.application.service;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkerFirebaseMessagingService_Factory implements Factory<NetworkerFirebaseMessagingService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NetworkerFirebaseMessagingService_Factory(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NetworkerFirebaseMessagingService get() {
    NetworkerFirebaseMessagingService instance = newInstance();
    // The provider is queried once per get call, so each new service receives whatever
    // NotificationManager the provider returns at that moment.
    NetworkerFirebaseMessagingService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    return instance;
  }

  public static NetworkerFirebaseMessagingService_Factory create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NetworkerFirebaseMessagingService_Factory(notificationManagerProvider);
  }

  public static NetworkerFirebaseMessagingService newInstance() {
    return new NetworkerFirebaseMessagingService();
  }
}
