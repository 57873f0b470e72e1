/*
 * Builds AuthInterceptor instances: get() pulls a RepositoryToken from the held provider and hands
 * it to DataModule.Companion.provideAuthInterceptor, with no caching of its own.
 */
package com.dravanex.application.di;

import com.dravanex.application.data.network.AuthInterceptor;
import com.dravanex.application.domain.repository.RepositoryToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<RepositoryToken> repositoryTokenProvider;

  public DataModule_Companion_ProvideAuthInterceptorFactory(
      Provider<RepositoryToken> repositoryTokenProvider) {
    this.repositoryTokenProvider = repositoryTokenProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor(repositoryTokenProvider.get());
  }

  public static DataModule_Companion_ProvideAuthInterceptorFactory create(
      Provider<RepositoryToken> repositoryTokenProvider) {
    return new DataModule_Companion_ProvideAuthInterceptorFactory(repositoryTokenProvider);
  }

  /**
   * Static entry that runs the module method without a provider; checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static AuthInterceptor provideAuthInterceptor(RepositoryToken repositoryToken) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideAuthInterceptor(repositoryToken));
  }
}
