/*
 * Creates UpdateContactUseCase with the RepositoryApi resolved from the injected provider. get()
 * resolves the repository and passes it to newInstance, which calls the constructor directly.
 */
package com.dravanex.application.domain.usecase.api;

import com.dravanex.application.domain.repository.RepositoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdateContactUseCase_Factory implements Factory<UpdateContactUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  public UpdateContactUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
  }

  @Override
  public UpdateContactUseCase get() {
    // Resolves the repository on each call and returns a separate use case every time.
    return newInstance(repositoryApiProvider.get());
  }

  public static UpdateContactUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider) {
    return new UpdateContactUseCase_Factory(repositoryApiProvider);
  }

  public static UpdateContactUseCase newInstance(RepositoryApi repositoryApi) {
    // Direct construction means the result is never null.
    return new UpdateContactUseCase(repositoryApi);
  }
}
