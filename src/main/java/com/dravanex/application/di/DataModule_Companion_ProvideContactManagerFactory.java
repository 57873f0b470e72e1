/*
 * Supplies ContactManager by resolving the Application from its provider and passing it to
 * DataModule.Companion.provideContactManager; create and the static method offer the
 * provider-based and direct paths.
 */
package com.dravanex.application.di;

import android.app.Application;

import com.dravanex.application.data.contact.ContactManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideContactManagerFactory implements Factory<ContactManager> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideContactManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContactManager get() {
    // Each call resolves the Application again and calls the module anew; in the component this
    // factory is wrapped in DoubleCheck, so it runs once there.
    return provideContactManager(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideContactManagerFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideContactManagerFactory(applicationProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException.
   */
  public static ContactManager provideContactManager(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideContactManager(application));
  }
}
