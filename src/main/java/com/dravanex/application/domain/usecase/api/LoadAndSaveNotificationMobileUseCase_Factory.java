/*
 * Creates LoadAndSaveNotificationMobileUseCase from a RepositoryApi and a RepositoryDB supplied by
 * injected providers. get() resolves both and passes them to newInstance, which calls the
 * constructor directly. Storing providers defers resolution of the repositories to each request.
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
public final class LoadAndSaveNotificationMobileUseCase_Factory implements Factory<LoadAndSaveNotificationMobileUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  private final Provider<RepositoryDB> repositoryDBProvider;

  public LoadAndSaveNotificationMobileUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider,
      Provider<RepositoryDB> repositoryDBProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
    this.repositoryDBProvider = repositoryDBProvider;
  }

  @Override
  public LoadAndSaveNotificationMobileUseCase get() {
    // Resolves the API repository, then the DB repository. If either throws, nothing is
    // constructed. A fresh use case is created each call.
    return newInstance(repositoryApiProvider.get(), repositoryDBProvider.get());
  }

  public static LoadAndSaveNotificationMobileUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider, Provider<RepositoryDB> repositoryDBProvider) {
    // No dependency is fetched here; only the providers are kept.
    return new LoadAndSaveNotificationMobileUseCase_Factory(repositoryApiProvider, repositoryDBProvider);
  }

  public static LoadAndSaveNotificationMobileUseCase newInstance(RepositoryApi repositoryApi,
      RepositoryDB repositoryDB) {
    // Argument order mirrors the constructor: RepositoryApi first, then RepositoryDB.
    return new LoadAndSaveNotificationMobileUseCase(repositoryApi, repositoryDB);
  }
}
