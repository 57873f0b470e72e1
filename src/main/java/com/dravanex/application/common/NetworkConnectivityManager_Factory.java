/*
 * Builds NetworkConnectivityManager objects for Dagger. create stores an Application provider, and
 * get resolves that provider and passes the Application to newInstance, which calls the
 * constructor.
 */
package com.dravanex.application.common;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectivityManager_Factory implements Factory<NetworkConnectivityManager> {
  private final Provider<Application> appProvider;

  public NetworkConnectivityManager_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NetworkConnectivityManager get() {
    // The provider is queried on every call and a new manager is constructed each time, since this
    // factory caches nothing itself.
    return newInstance(appProvider.get());
  }

  public static NetworkConnectivityManager_Factory create(Provider<Application> appProvider) {
    return new NetworkConnectivityManager_Factory(appProvider);
  }

  public static NetworkConnectivityManager newInstance(Application app) {
    return new NetworkConnectivityManager(app);
  }
}
