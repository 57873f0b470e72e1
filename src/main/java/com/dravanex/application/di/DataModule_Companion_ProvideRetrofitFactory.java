/*
 * Dagger factory for the Retrofit binding. get asks the provider for an OkHttpClient and passes it
 * to DataModule.Companion.provideRetrofit. checkNotNullFromProvides throws if that method returns
 * null, so the graph never receives a null Retrofit.
 */
package com.dravanex.application.di;

import retrofit2.Retrofit;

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
public final class DataModule_Companion_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DataModule_Companion_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested on every call. Whether it is shared depends on how its provider is
    // scoped.
    return provideRetrofit(okHttpClientProvider.get());
  }

  public static DataModule_Companion_ProvideRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new DataModule_Companion_ProvideRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideRetrofit(okHttpClient));
  }
}
