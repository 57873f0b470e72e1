/*
 * Builds the OkHttpClient from an AuthInterceptor, which is pulled from the injected provider on
 * each get(). The client comes from DataModule.Companion, and a null result is rejected. Because
 * the interceptor is resolved before the module method runs, a failure in building the
 * AuthInterceptor stops client creation.
 */
package com.dravanex.application.di;

import com.dravanex.application.data.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthInterceptor> authInterceptorProvider;

  public DataModule_Companion_ProvideOkHttpClientFactory(
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A new client is requested on every call; this class holds no reference to a built client.
    return provideOkHttpClient(authInterceptorProvider.get());
  }

  public static DataModule_Companion_ProvideOkHttpClientFactory create(
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new DataModule_Companion_ProvideOkHttpClientFactory(authInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor) {
    // Throws NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideOkHttpClient(authInterceptor));
  }
}
