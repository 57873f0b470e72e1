/*
 * Creates LoadAndSaveNotificationTaskUseCase with a single RepositoryApi dependency, resolved from
 * the injected provider on each get(). No database repository is involved here. newInstance calls
 * the constructor directly and accepts an already-resolved repository.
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
public final class LoadAndSaveNotificationTaskUseCase_Factory implements Factory<LoadAndSaveNotificationTaskUseCase> {
  private final Provider<RepositoryApi> repositoryApiProvider;

  public LoadAndSaveNotificationTaskUseCase_Factory(Provider<RepositoryApi> repositoryApiProvider) {
    this.repositoryApiProvider = repositoryApiProvider;
  }

  @Override
  public LoadAndSaveNotificationTaskUseCase get() {
    // Fetches the repository anew and returns a new use case each time, with no caching in this
    // class.
    return newInstance(repositoryApiProvider.get());
  }

  public static LoadAndSaveNotificationTaskUseCase_Factory create(
      Provider<RepositoryApi> repositoryApiProvider) {
    return new LoadAndSaveNotificationTaskUseCase_Factory(repositoryApiProvider);
  }

  public static LoadAndSaveNotificationTaskUseCase newInstance(RepositoryApi repositoryApi) {
    // The constructor result is never null, so no null check applies.
    return new LoadAndSaveNotificationTaskUseCase(repositoryApi);
  }
}
