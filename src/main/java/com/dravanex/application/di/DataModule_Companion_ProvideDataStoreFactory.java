/*
 * Supplies the Preferences DataStore by resolving the Application on each get() and calling
 * DataModule.Companion.provideDataStore; the component caches the result, making it the single
 * store the token repository uses.
 */
package com.dravanex.application.di;

import android.app.Application;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideDataStoreFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideDataStoreFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideDataStoreFactory(applicationProvider);
  }

  /**
   * Callable without a provider; a null from the module method raises a NullPointerException
   * through checkNotNullFromProvides instead of reaching the caller.
   */
  public static DataStore<Preferences> provideDataStore(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideDataStore(application));
  }
}
