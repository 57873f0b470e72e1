/*
 * Turns a Provider of RepositoryToken into GetTokenUseCase objects for Dagger; get() resolves the
 * provider and delegates to newInstance.
 */
package com.dravanex.application.domain.usecase.token;

import com.dravanex.application.domain.repository.RepositoryToken;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class GetTokenUseCase_Factory implements Factory<GetTokenUseCase> {
  private final Provider<RepositoryToken> repositoryTokenProvider;

  public GetTokenUseCase_Factory(Provider<RepositoryToken> repositoryTokenProvider) {
    this.repositoryTokenProvider = repositoryTokenProvider;
  }

  @Override
  public GetTokenUseCase get() {
    return newInstance(repositoryTokenProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor: it only stores the provider and resolves
   * nothing yet.
   */
  public static GetTokenUseCase_Factory create(Provider<RepositoryToken> repositoryTokenProvider) {
    return new GetTokenUseCase_Factory(repositoryTokenProvider);
  }

  public static GetTokenUseCase newInstance(RepositoryToken repositoryToken) {
    return new GetTokenUseCase(repositoryToken);
  }
}
