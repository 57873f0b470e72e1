package com.dravanex.application.di;

import com.dravanex.application.service.NetworkerFirebaseMessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory needs no dependencies, so one shared factory object serves every caller. get()
 * still calls the module method each time, which leaves caching to the component.
 */
public final class DataModule_Companion_ProvideFirebaseMessagingServiceFactory implements Factory<NetworkerFirebaseMessagingService> {
  @Override
  public NetworkerFirebaseMessagingService get() {
    return provideFirebaseMessagingService();
  }

  public static DataModule_Companion_ProvideFirebaseMessagingServiceFactory create() {
    // The holder class is initialized on first access. JVM class initialization makes that lazy
    // and thread-safe without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static NetworkerFirebaseMessagingService provideFirebaseMessagingService() {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideFirebaseMessagingService());
  }

  private static final class InstanceHolder {
    private static final DataModule_Companion_ProvideFirebaseMessagingServiceFactory INSTANCE = new DataModule_Companion_ProvideFirebaseMessagingServiceFactory();
  }
}
