/*
 * Creates ContactViewModel objects from three dependencies: GetContactsFromDBUseCase,
 * NetworkConnectivityManager and LoadAndSaveContactsUseCase. Each is held as a Provider and
 * resolved only inside get(), and every get() builds a new view model through newInstance.
 */
package com.dravanex.application.presentation.offline.contact;

import com.dravanex.application.common.NetworkConnectivityManager;
import com.dravanex.application.domain.usecase.api.GetContactsFromDBUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveContactsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  /**
   * The three providers are stored in the same order as the constructor parameters, and create()
   * and newInstance() repeat that order.
   */
  private final Provider<GetContactsFromDBUseCase> getContactsFromDBUseCaseProvider;

  private final Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;

  private final Provider<LoadAndSaveContactsUseCase> loadAndSaveContactsUseCaseProvider;

  public ContactViewModel_Factory(
      Provider<GetContactsFromDBUseCase> getContactsFromDBUseCaseProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider,
      Provider<LoadAndSaveContactsUseCase> loadAndSaveContactsUseCaseProvider) {
    this.getContactsFromDBUseCaseProvider = getContactsFromDBUseCaseProvider;
    this.networkConnectivityManagerProvider = networkConnectivityManagerProvider;
    this.loadAndSaveContactsUseCaseProvider = loadAndSaveContactsUseCaseProvider;
  }

  @Override
  public ContactViewModel get() {
    // Java evaluates arguments left to right, so the providers are always resolved in this order:
    // GetContactsFromDBUseCase, then NetworkConnectivityManager, then LoadAndSaveContactsUseCase.
    // If one provider throws, the later providers are not called and no view model is built.
    return newInstance(getContactsFromDBUseCaseProvider.get(), networkConnectivityManagerProvider.get(), loadAndSaveContactsUseCaseProvider.get());
  }

  public static ContactViewModel_Factory create(
      Provider<GetContactsFromDBUseCase> getContactsFromDBUseCaseProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider,
      Provider<LoadAndSaveContactsUseCase> loadAndSaveContactsUseCaseProvider) {
    return new ContactViewModel_Factory(getContactsFromDBUseCaseProvider, networkConnectivityManagerProvider, loadAndSaveContactsUseCaseProvider);
  }

  public static ContactViewModel newInstance(GetContactsFromDBUseCase getContactsFromDBUseCase,
      NetworkConnectivityManager networkConnectivityManager,
      LoadAndSaveContactsUseCase loadAndSaveContactsUseCase) {
    // The argument order must match ContactViewModel's constructor; because the three types
    // differ, a swap fails to compile instead of wiring the wrong value.
    return new ContactViewModel(getContactsFromDBUseCase, networkConnectivityManager, loadAndSaveContactsUseCase);
  }
}
