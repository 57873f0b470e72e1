/*
 * Creates CreateContactUseCase with the RepositoryApi resolved from the injected provider. get()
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
public final class CreateContactUseCase_Factory implements Factory<CreateContactUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  public CreateContactUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
  }

  @Override
  public CreateContactUseCase get() {
    // Produces a new use case on every call; any sharing of instances has to be arranged outside
    // this factory.
    return newInstance(repositoryApiProvider.get());
  }

  public static CreateContactUseCase_Factory create(Provider<RepositoryApi> repositoryApiProvider) {
    return new CreateContactUseCase_Factory(repositoryApiProvider);
  }

  public static CreateContactUseCase newInstance(RepositoryApi repositoryApi) {
    // The constructor result can never be null, so no null check is needed.
    return new CreateContactUseCase(repositoryApi);
  }
}
