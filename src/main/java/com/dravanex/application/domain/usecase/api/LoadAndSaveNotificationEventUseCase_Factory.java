/*
 * Creates LoadAndSaveNotificationEventUseCase from a RepositoryApi and a RepositoryDB held as
 * injected providers. get() resolves both and passes them to newInstance, which calls the
 * constructor directly. Because only providers are stored, each request resolves the repositories
 * at that moment rather than at factory creation.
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
public final class LoadAndSaveNotificationEventUseCase_Factory implements Factory<LoadAndSaveNotificationEventUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  private final Provider<RepositoryDB> repositoryDBProvider;

  public LoadAndSaveNotificationEventUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider,
      Provider<RepositoryDB> repositoryDBProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
    this.repositoryDBProvider = repositoryDBProvider;
  }

  @Override
  public LoadAndSaveNotificationEventUseCase get() {
    // Resolves the API repository first. If either provider throws, no use case is built. A new
    // instance is made per call.
    return newInstance(repositoryApiProvider.get(), repositoryDBProvider.get());
  }

  public static LoadAndSaveNotificationEventUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider, Provider<RepositoryDB> repositoryDBProvider) {
    // Creating the factory fetches nothing; resolution is deferred to get().
    return new LoadAndSaveNotificationEventUseCase_Factory(repositoryApiProvider, repositoryDBProvider);
  }

  public static LoadAndSaveNotificationEventUseCase newInstance(RepositoryApi repositoryApi,
      RepositoryDB repositoryDB) {
    // The order RepositoryApi then RepositoryDB must stay in step with the use case constructor.
    return new LoadAndSaveNotificationEventUseCase(repositoryApi, repositoryDB);
  }
}
