/*
 * Supplies ImageCacheManager by resolving the Application on each get() and calling
 * DataModule.Companion.provideImageCacheManager; the component caches the result and passes it to
 * the API repository.
 */
package com.dravanex.application.di;

import android.app.Application;

import com.dravanex.application.presentation.util.ImageCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideImageCacheManagerFactory implements Factory<ImageCacheManager> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideImageCacheManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImageCacheManager get() {
    return provideImageCacheManager(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideImageCacheManagerFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideImageCacheManagerFactory(applicationProvider);
  }

  public static ImageCacheManager provideImageCacheManager(Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null cache manager.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideImageCacheManager(application));
  }
}
