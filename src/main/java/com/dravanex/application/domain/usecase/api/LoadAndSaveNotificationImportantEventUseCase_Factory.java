/*
 * Creates LoadAndSaveNotificationImportantEventUseCase from a RepositoryApi and a RepositoryDB
 * obtained through injected providers. get() resolves both and passes them to newInstance, which
 * calls the constructor directly. The factory holds only providers, so repositories are looked up
 * each time a use case is requested.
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
public final class LoadAndSaveNotificationImportantEventUseCase_Factory implements Factory<LoadAndSaveNotificationImportantEventUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  private final Provider<RepositoryDB> repositoryDBProvider;

  public LoadAndSaveNotificationImportantEventUseCase_Factory(
      Provider<RepositoryApi> repositoryApiProvider,
      Provider<RepositoryDB> repositoryDBProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
    this.repositoryDBProvider = repositoryDBProvider;
  }

  @Override
  public LoadAndSaveNotificationImportantEventUseCase get() {
    // The API repository is resolved before the DB repository. Every call returns a separate use
    // case; no instance is reused by this class.
    return newInstance(repositoryApiProvider.get(), repositoryDBProvider.get());
  }

  public static LoadAndSaveNotificationImportantEventUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider,
      Provider<RepositoryDB> repositoryDBProvider) {
    // Just wraps the two providers; nothing is resolved until get().
    return new LoadAndSaveNotificationImportantEventUseCase_Factory(repositoryApiProvider, repositoryDBProvider);
  }

  public static LoadAndSaveNotificationImportantEventUseCase newInstance(
      RepositoryApi repositoryApi, RepositoryDB repositoryDB) {
    // Arguments follow constructor order: RepositoryApi, then RepositoryDB. Direct construction
    // never returns null.
    return new LoadAndSaveNotificationImportantEventUseCase(repositoryApi, repositoryDB);
  }
}
