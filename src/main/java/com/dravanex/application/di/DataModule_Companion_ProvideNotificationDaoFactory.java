/*
 * Produces the NotificationDao by passing the Application from the injected provider to
 * DataModule.Companion and null-checking the result. get() and the static provideNotificationDao
 * share that path; the static form takes the Application directly.
 */
package com.dravanex.application.di;

import android.app.Application;

import com.dravanex.application.data.db.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_Companion_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideNotificationDaoFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationDao get() {
    // Resolves the Application anew on every call and makes no copy of the DAO here; any
    // single-instance behaviour must come from the module method or a scope outside this class.
    return provideNotificationDao(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideNotificationDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideNotificationDaoFactory(applicationProvider);
  }

  public static NotificationDao provideNotificationDao(Application application) {
    // A null DAO from the module makes this throw NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideNotificationDao(application));
  }
}
