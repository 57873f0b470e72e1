/*
 * Dagger factory for the ApiService binding. get asks the provider for a Retrofit and passes it to
 * DataModule.Companion.provideApiService. checkNotNullFromProvides throws if that method returns
 * null, so a null ApiService never enters the graph.
 */
package com.dravanex.application.di;

import com.dravanex.application.data.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_Companion_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // A Retrofit is requested on every call. Whether it is shared depends on how that provider is
    // scoped.
    return provideApiService(retrofitProvider.get());
  }

  public static DataModule_Companion_ProvideApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_ProvideApiServiceFactory(retrofitProvider);
  }

  public static ApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideApiService(retrofit));
  }
}
