/*
 * Supplies InitPaymentUseCase objects through Dagger's Factory interface. Each get call takes a
 * fresh value from the RepositoryApi provider and hands it to newInstance, which calls the
 * constructor. create wraps a provider, and newInstance builds the object directly when a
 * RepositoryApi is already available.
 */
package com.dravanex.application.domain.usecase.api;

import com.dravanex.application.domain.repository.RepositoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitPaymentUseCase_Factory implements Factory<InitPaymentUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  public InitPaymentUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
  }

  @Override
  public InitPaymentUseCase get() {
    return newInstance(repositoryApiProvider.get());
  }

  public static InitPaymentUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider) {
    return new InitPaymentUseCase_Factory(repositoryApiProvider);
  }

  public static InitPaymentUseCase newInstance(RepositoryApi repositoryApi) {
    return new InitPaymentUseCase(repositoryApi);
  }
}
