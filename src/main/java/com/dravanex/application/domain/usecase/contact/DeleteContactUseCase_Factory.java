/*
 * Supplies DeleteContactUseCase objects through Dagger's Factory interface, passing a RepositoryDB
 * taken from the stored Provider into the constructor.
 */
package com.dravanex.application.domain.usecase.contact;

import com.dravanex.application.domain.repository.RepositoryDB;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class DeleteContactUseCase_Factory implements Factory<DeleteContactUseCase> {
  private final Provider<RepositoryDB> repositoryProvider;

  public DeleteContactUseCase_Factory(Provider<RepositoryDB> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteContactUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteContactUseCase_Factory create(Provider<RepositoryDB> repositoryProvider) {
    return new DeleteContactUseCase_Factory(repositoryProvider);
  }

  /**
   * Bypasses the provider so a caller that already holds a repository can build the use case
   * directly; get() routes through here, so both paths construct it the same way.
   */
  public static DeleteContactUseCase newInstance(RepositoryDB repository) {
    return new DeleteContactUseCase(repository);
  }
}
