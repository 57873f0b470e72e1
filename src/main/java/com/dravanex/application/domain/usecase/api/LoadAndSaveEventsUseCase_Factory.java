/*
 * Creates LoadAndSaveEventsUseCase from a RepositoryApi and a RepositoryDB supplied by injected
 * providers. get() resolves both and passes them to newInstance, which calls the constructor
 * directly. Dependencies are looked up only when a use case is requested, not when the factory is
 * created.
 */
package com.dravanex.application.domain.usecase.api;

import com.dravanex.application.domain.repository.RepositoryApi;
import com.dravanex.application.domain.repository.RepositoryDB;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadAndSaveEventsUseCase_Factory implements Factory<LoadAndSaveEventsUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  private final Provider<RepositoryDB> repositoryDBProvider;

  public LoadAndSaveEventsUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider,
      Provider<RepositoryDB> repositoryDBProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
    this.repositoryDBProvider = repositoryDBProvider;
  }

  @Override
  public LoadAndSaveEventsUseCase get() {
    // The API repository is resolved first, then the DB repository. A fresh use case is returned
    // every time.
    return newInstance(repositoryApiProvider.get(), repositoryDBProvider.get());
  }

  public static LoadAndSaveEventsUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider, Provider<RepositoryDB> repositoryDBProvider) {
    // Only keeps the providers, so calling create resolves nothing.
    return new LoadAndSaveEventsUseCase_Factory(repositoryApiProvider, repositoryDBProvider);
  }

  public static LoadAndSaveEventsUseCase newInstance(RepositoryApi repositoryApi,
      RepositoryDB repositoryDB) {
    // Parameters are passed in constructor order: RepositoryApi, then RepositoryDB.
    return new LoadAndSaveEventsUseCase(repositoryApi, repositoryDB);
  }
}
