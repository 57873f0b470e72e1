/*
 * Produces GetRefreshTokenUseCase instances: get() resolves a RepositoryToken from its Provider on
 * each call and passes it to newInstance, which wraps the constructor.
 */
package com.dravanex.application.domain.usecase.token;

import com.dravanex.application.domain.repository.RepositoryToken;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class GetRefreshTokenUseCase_Factory implements Factory<GetRefreshTokenUseCase> {
  /**
   * Kept as a Provider rather than a resolved value, so building the factory does not ask for a
   * RepositoryToken; the request happens only when get() runs.
   */
  private final Provider<RepositoryToken> repositoryTokenProvider;

  public GetRefreshTokenUseCase_Factory(Provider<RepositoryToken> repositoryTokenProvider) {
    this.repositoryTokenProvider = repositoryTokenProvider;
  }

  @Override
  public GetRefreshTokenUseCase get() {
    return newInstance(repositoryTokenProvider.get());
  }

  public static GetRefreshTokenUseCase_Factory create(
      Provider<RepositoryToken> repositoryTokenProvider) {
    return new GetRefreshTokenUseCase_Factory(repositoryTokenProvider);
  }

  public static GetRefreshTokenUseCase newInstance(RepositoryToken repositoryToken) {
    return new GetRefreshTokenUseCase(repositoryToken);
  }
}
