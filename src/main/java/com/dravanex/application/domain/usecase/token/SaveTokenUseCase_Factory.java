/*
 * Creates SaveTokenUseCase objects from a RepositoryToken that get() obtains from the stored
 * Provider and forwards to newInstance.
 */
package com.dravanex.application.domain.usecase.token;

import com.dravanex.application.domain.repository.RepositoryToken;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SaveTokenUseCase_Factory implements Factory<SaveTokenUseCase> {
  private final Provider<RepositoryToken> repositoryTokenProvider;

  public SaveTokenUseCase_Factory(Provider<RepositoryToken> repositoryTokenProvider) {
    this.repositoryTokenProvider = repositoryTokenProvider;
  }

  @Override
  public SaveTokenUseCase get() {
    // Nothing is cached here: two get() calls yield two distinct use cases, each built around
    // whatever repository the provider returns at that moment.
    return newInstance(repositoryTokenProvider.get());
  }

  public static SaveTokenUseCase_Factory create(Provider<RepositoryToken> repositoryTokenProvider) {
    return new SaveTokenUseCase_Factory(repositoryTokenProvider);
  }

  public static SaveTokenUseCase newInstance(RepositoryToken repositoryToken) {
    return new SaveTokenUseCase(repositoryToken);
  }
}
