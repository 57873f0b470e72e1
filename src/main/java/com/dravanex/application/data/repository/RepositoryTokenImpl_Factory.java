/*
 * Builds RepositoryTokenImpl objects for Dagger. Each one is backed by the DataStore of
 * Preferences that the injected provider returns at get() time.
 */
package com.dravanex.application.data.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryTokenImpl_Factory implements Factory<RepositoryTokenImpl> {
  /**
   * The field holds the provider rather than the DataStore, so the store is only resolved when a
   * repository is actually requested.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public RepositoryTokenImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RepositoryTokenImpl get() {
    return newInstance(dataStoreProvider.get());
  }

  public static RepositoryTokenImpl_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new RepositoryTokenImpl_Factory(dataStoreProvider);
  }

  public static RepositoryTokenImpl newInstance(DataStore<Preferences> dataStore) {
    return new RepositoryTokenImpl(dataStore);
  }
}
