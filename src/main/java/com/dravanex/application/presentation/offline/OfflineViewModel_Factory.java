/*
 * Constructs OfflineViewModel instances for Dagger, each receiving a NetworkConnectivityManager
 * resolved from the stored Provider at the moment get() runs.
 */
package com.dravanex.application.presentation.offline;

import com.dravanex.application.common.NetworkConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class OfflineViewModel_Factory implements Factory<OfflineViewModel> {
  private final Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;

  public OfflineViewModel_Factory(
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider) {
    this.networkConnectivityManagerProvider = networkConnectivityManagerProvider;
  }

  @Override
  public OfflineViewModel get() {
    return newInstance(networkConnectivityManagerProvider.get());
  }

  public static OfflineViewModel_Factory create(
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider) {
    return new OfflineViewModel_Factory(networkConnectivityManagerProvider);
  }

  /**
   * Used by get() and open to callers that already hold a manager; it performs no checks, so a
   * null manager reaches the constructor unchanged.
   */
  public static OfflineViewModel newInstance(
      NetworkConnectivityManager networkConnectivityManager) {
    return new OfflineViewModel(networkConnectivityManager);
  }
}
