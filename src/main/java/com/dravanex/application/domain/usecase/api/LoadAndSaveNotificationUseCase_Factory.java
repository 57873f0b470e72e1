/*
 * Creates LoadAndSaveNotificationUseCase from a RepositoryApi and a RepositoryDB held as injected
 * providers. get() resolves both and passes them to newInstance, which calls the constructor
 * directly. Resolution happens per request, so the factory itself can be created before the
 * repositories are available.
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
public final class LoadAndSaveNotificationUseCase_Factory implements Factory<LoadAndSaveNotificationUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  private final Provider<RepositoryDB> repositoryDBProvider;

  public LoadAndSaveNotificationUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider,
      Provider<RepositoryDB> repositoryDBProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
    this.repositoryDBProvider = repositoryDBProvider;
  }

  @Override
  public LoadAndSaveNotificationUseCase get() {
    // Resolves the API repository before the DB repository. It builds a new use case on every
    // call; sharing, if any, is arranged elsewhere.
    return newInstance(repositoryApiProvider.get(), repositoryDBProvider.get());
  }

  public static LoadAndSaveNotificationUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider, Provider<RepositoryDB> repositoryDBProvider) {
    // Stores the providers only, so no repository is resolved here.
    return new LoadAndSaveNotificationUseCase_Factory(repositoryApiProvider, repositoryDBProvider);
  }

  public static LoadAndSaveNotificationUseCase newInstance(RepositoryApi repositoryApi,
      RepositoryDB repositoryDB) {
    // Arguments are passed in constructor order: RepositoryApi, then RepositoryDB.
    return new LoadAndSaveNotificationUseCase(repositoryApi, repositoryDB);
  }
}
