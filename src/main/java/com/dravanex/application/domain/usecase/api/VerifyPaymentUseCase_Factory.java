/*
 * Produces VerifyPaymentUseCase objects for Dagger from a RepositoryApi provider. get asks the
 * provider for a value each time it is called and forwards it through newInstance to the
 * constructor. The static create and newInstance methods let callers build either the factory or
 * the use case without dependency injection.
 */
package com.dravanex.application.domain.usecase.api;

import com.dravanex.application.domain.repository.RepositoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPaymentUseCase_Factory implements Factory<VerifyPaymentUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  public VerifyPaymentUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
  }

  @Override
  public VerifyPaymentUseCase get() {
    return newInstance(repositoryApiProvider.get());
  }

  public static VerifyPaymentUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider) {
    return new VerifyPaymentUseCase_Factory(repositoryApiProvider);
  }

  public static VerifyPaymentUseCase newInstance(RepositoryApi repositoryApi) {
    return new VerifyPaymentUseCase(repositoryApi);
  }
}
