/*
 * Creates GetContactsFromDBUseCase with only a RepositoryDB, resolved from the injected provider
 * on each get(). newInstance calls the constructor directly and can also be used with an
 * already-resolved repository.
 */
package com.dravanex.application.domain.usecase.api;

import com.dravanex.application.domain.repository.RepositoryDB;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetContactsFromDBUseCase_Factory implements Factory<GetContactsFromDBUseCase> {
  private final Provider<RepositoryDB> repositoryDBProvider;

  public GetContactsFromDBUseCase_Factory(Provider<RepositoryDB> repositoryDBProvider) {
    this.repositoryDBProvider = repositoryDBProvider;
  }

  @Override
  public GetContactsFromDBUseCase get() {
    // The repository is fetched anew on every call and a fresh use case is returned; nothing is
    // cached here.
    return newInstance(repositoryDBProvider.get());
  }

  public static GetContactsFromDBUseCase_Factory create(
      Provider<RepositoryDB> repositoryDBProvider) {
    return new GetContactsFromDBUseCase_Factory(repositoryDBProvider);
  }

  public static GetContactsFromDBUseCase newInstance(RepositoryDB repositoryDB) {
    // Direct construction always yields a non-null instance.
    return new GetContactsFromDBUseCase(repositoryDB);
  }
}
