/*
 * Produces a NetworkConnectivityManager from the Application. On each get(), the Application is
 * pulled from the injected provider and handed to DataModule.Companion's provider method. The
 * static provideNetworkConnectivityManager runs the same null-checked path for callers that
 * already hold an Application.
 */
package com.dravanex.application.di;

import android.app.Application;

import com.dravanex.application.common.NetworkConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_Companion_ProvideNetworkConnectivityManagerFactory implements Factory<NetworkConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideNetworkConnectivityManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkConnectivityManager get() {
    // No caching happens here, so each call fetches the Application again and asks the module for
    // a fresh result.
    return provideNetworkConnectivityManager(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideNetworkConnectivityManagerFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideNetworkConnectivityManagerFactory(applicationProvider);
  }

  public static NetworkConnectivityManager provideNetworkConnectivityManager(
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null is never injected.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideNetworkConnectivityManager(application));
  }
}
