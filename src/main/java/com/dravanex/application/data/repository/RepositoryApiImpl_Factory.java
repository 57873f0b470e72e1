/*
 * Creates RepositoryApiImpl objects for Dagger from two providers, one for ApiService and one for
 * ImageCacheManager. create() stores the providers in a new factory. get() resolves both and
 * passes them to newInstance(), the only place the constructor is called.
 */
package com.dravanex.application.data.repository;

import com.dravanex.application.data.network.ApiService;
import com.dravanex.application.presentation.util.ImageCacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryApiImpl_Factory implements Factory<RepositoryApiImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ImageCacheManager> imageCacheManagerProvider;

  public RepositoryApiImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ImageCacheManager> imageCacheManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.imageCacheManagerProvider = imageCacheManagerProvider;
  }

  @Override
  public RepositoryApiImpl get() {
    // Both providers are queried on every call, API service first, which matches the constructor
    // order. Any sharing of instances is left to the providers.
    return newInstance(apiServiceProvider.get(), imageCacheManagerProvider.get());
  }

  public static RepositoryApiImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ImageCacheManager> imageCacheManagerProvider) {
    return new RepositoryApiImpl_Factory(apiServiceProvider, imageCacheManagerProvider);
  }

  /**
   * This static path lets a caller that already holds both dependencies build the repository
   * without providers.
   */
  public static RepositoryApiImpl newInstance(ApiService apiService,
      ImageCacheManager imageCacheManager) {
    return new RepositoryApiImpl(apiService, imageCacheManager);
  }
}
