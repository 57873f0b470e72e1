/*
 * Builds PushNotificationRepositoryImpl objects for Dagger's Factory contract from two providers,
 * one for ApiService and one for SharedPreferences. get reads each provider again on every call
 * and passes both values to newInstance, so any reuse of instances depends on how those providers
 * are scoped. create and newInstance are static shortcuts for building the factory or the object
 * directly.
 */
package com.dravanex.application.data.repository;

import android.content.SharedPreferences;

import com.dravanex.application.data.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationRepositoryImpl_Factory implements Factory<PushNotificationRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public PushNotificationRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PushNotificationRepositoryImpl get() {
    // The arguments go in constructor order: ApiService first, then SharedPreferences.
    return newInstance(apiServiceProvider.get(), prefsProvider.get());
  }

  public static PushNotificationRepositoryImpl_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<SharedPreferences> prefsProvider) {
    return new PushNotificationRepositoryImpl_Factory(apiServiceProvider, prefsProvider);
  }

  public static PushNotificationRepositoryImpl newInstance(ApiService apiService,
      SharedPreferences prefs) {
    return new PushNotificationRepositoryImpl(apiService, prefs);
  }
}
