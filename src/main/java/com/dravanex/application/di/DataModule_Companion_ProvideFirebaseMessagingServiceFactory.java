/*
 * Produces the NetworkerFirebaseMessagingService binding from two dependencies, the Application
 * and a NotificationManager. Both are resolved from providers on each get() and passed to
 * DataModule.Companion.provideFirebaseMessagingService.
 */
package com.dravanex.application.di;

import android.app.Application;
import android.app.NotificationManager;

import com.dravanex.application.service.NetworkerFirebaseMessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * get() calls the module method each time, which leaves caching to the component.
 */
public final class DataModule_Companion_ProvideFirebaseMessagingServiceFactory implements Factory<NetworkerFirebaseMessagingService> {
  private final Provider<Application> applicationProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public DataModule_Companion_ProvideFirebaseMessagingServiceFactory(
      Provider<Application> applicationProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NetworkerFirebaseMessagingService get() {
    // The Application is resolved before the NotificationManager; in the component both sources
    // return a fixed or cached object, so repeated calls pass the same pair.
    return provideFirebaseMessagingService(applicationProvider.get(), notificationManagerProvider.get());
  }

  public static DataModule_Companion_ProvideFirebaseMessagingServiceFactory create(
      Provider<Application> applicationProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new DataModule_Companion_ProvideFirebaseMessagingServiceFactory(applicationProvider, notificationManagerProvider);
  }

  /**
   * Callable directly with explicit arguments; a null from the module method raises a
   * NullPointerException through checkNotNullFromProvides instead of reaching the caller.
   */
  public static NetworkerFirebaseMessagingService provideFirebaseMessagingService(
      Application application, NotificationManager notificationManager) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideFirebaseMessagingService(application, notificationManager));
  }
}
