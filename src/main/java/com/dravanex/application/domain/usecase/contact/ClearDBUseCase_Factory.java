/*
 * Builds ClearDBUseCase objects for Dagger: get() pulls a RepositoryDB from the held Provider and
 * hands it to newInstance, which calls the constructor.
 */
package com.dravanex.application.domain.usecase.contact;

import com.dravanex.application.domain.repository.RepositoryDB;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ClearDBUseCase_Factory implements Factory<ClearDBUseCase> {
  private final Provider<RepositoryDB> repositoryProvider;

  public ClearDBUseCase_Factory(Provider<RepositoryDB> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call asks the provider again and returns a new use case, so whether the repository is
   * shared is decided by that provider.
   */
  @Override
  public ClearDBUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearDBUseCase_Factory create(Provider<RepositoryDB> repositoryProvider) {
    return new ClearDBUseCase_Factory(repositoryProvider);
  }

  public static ClearDBUseCase newInstance(RepositoryDB repository) {
    return new ClearDBUseCase(repository);
  }
}
