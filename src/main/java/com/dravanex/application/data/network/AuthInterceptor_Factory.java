/*
 * Builds AuthInterceptor objects for Dagger. On every get() call it reads a RepositoryToken from
 * the injected provider and passes it to the constructor.
 */
package com.dravanex.application.data.network;

import com.dravanex.application.domain.repository.RepositoryToken;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<RepositoryToken> repositoryTokenProvider;

  public AuthInterceptor_Factory(Provider<RepositoryToken> repositoryTokenProvider) {
    this.repositoryTokenProvider = repositoryTokenProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The provider is queried again on each get(). Whether interceptors share one token repository
    // therefore depends on how the provider is scoped.
    return newInstance(repositoryTokenProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider<RepositoryToken> repositoryTokenProvider) {
    return new AuthInterceptor_Factory(repositoryTokenProvider);
  }

  public static AuthInterceptor newInstance(RepositoryToken repositoryToken) {
    return new AuthInterceptor(repositoryToken);
  }
}
