/*
 * Creates LoadAndSaveContactsUseCase from a RepositoryApi and a RepositoryDB, both taken from
 * injected providers. get() resolves the two providers and passes them to newInstance, which calls
 * the constructor directly. Holding providers instead of instances defers resolution until a use
 * case is requested.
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
public final class LoadAndSaveContactsUseCase_Factory implements Factory<LoadAndSaveContactsUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  private final Provider<RepositoryDB> repositoryDBProvider;

  public LoadAndSaveContactsUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider,
      Provider<RepositoryDB> repositoryDBProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
    this.repositoryDBProvider = repositoryDBProvider;
  }

  @Override
  public LoadAndSaveContactsUseCase get() {
    // Resolves the API repository before the DB repository. It builds a new use case on every call
    // with no caching.
    return newInstance(repositoryApiProvider.get(), repositoryDBProvider.get());
  }

  public static LoadAndSaveContactsUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider, Provider<RepositoryDB> repositoryDBProvider) {
    // Stores the providers unresolved; no dependency is fetched until get().
    return new LoadAndSaveContactsUseCase_Factory(repositoryApiProvider, repositoryDBProvider);
  }

  public static LoadAndSaveContactsUseCase newInstance(RepositoryApi repositoryApi,
      RepositoryDB repositoryDB) {
    // Argument order matches the constructor: API repository first, then DB repository.
    return new LoadAndSaveContactsUseCase(repositoryApi, repositoryDB);
  }
}
