/*
 * Supplies the platform NotificationManager by handing the Application from the injected provider
 * to DataModule.Companion and rejecting a null result. The static provideNotificationManager takes
 * an Application directly and runs the same check.
 */
package com.dravanex.application.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_Companion_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideNotificationManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    // Each call resolves the Application again and repeats the lookup; nothing is cached by this
    // factory.
    return provideNotificationManager(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideNotificationManagerFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideNotificationManagerFactory(applicationProvider);
  }

  public static NotificationManager provideNotificationManager(Application application) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
    // letting the value reach injection.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideNotificationManager(application));
  }
}
