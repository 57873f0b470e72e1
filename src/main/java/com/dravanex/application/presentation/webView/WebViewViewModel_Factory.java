package com.dravanex.application.presentation.webView;

import com.dravanex.application.common.NetworkConnectivityManager;
import com.dravanex.application.domain.usecase.api.LoadAndSaveContactsUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationEventUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationImportantEventUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationMobileUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationUseCase;
import com.dravanex.application.domain.usecase.contact.ClearDBUseCase;
import com.dravanex.application.domain.usecase.contact.DeleteContactUseCase;
import com.dravanex.application.domain.usecase.token.GetTokenUseCase;
import com.dravanex.application.domain.usecase.token.SaveTokenUseCase;
import com.dravanex.application.service.NetworkerFirebaseMessagingService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for WebViewViewModel. The component calls create once with a provider for each of
 * the eleven dependencies. Each get then resolves all of those providers and passes them to
 * newInstance, which calls the constructor. All eleven parameter types differ, so an argument in
 * the wrong place fails to compile instead of passing the wrong dependency.
 */
@SuppressWarnings("rawtypes")
public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  /**
   * The token get and save use cases are separate bindings, and each is resolved on every get.
   */
  private final Provider<GetTokenUseCase> getTokenProvider;

  private final Provider<SaveTokenUseCase> saveTokenProvider;

  /**
   * Gives the ViewModel its connectivity manager. The provider's scope decides whether that
   * manager is shared with other consumers.
   */
  private final Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;

  /**
   * First of five load-and-save providers: one for contacts and four for kinds of notification.
   */
  private final Provider<LoadAndSaveContactsUseCase> loadAndSaveContactsUseCaseProvider;

  private final Provider<LoadAndSaveNotificationUseCase> loadAndSaveNotificationUseCaseProvider;

  private final Provider<LoadAndSaveNotificationMobileUseCase> loadAndSaveNotificationMobileUseCaseProvider;

  /**
   * This field has a shorter name than its type but still feeds the seventh constructor argument,
   * loadEvent. loadImportantEventProvider likewise feeds the eighth.
   */
  private final Provider<LoadAndSaveNotificationEventUseCase> loadEventProvider;

  private final Provider<LoadAndSaveNotificationImportantEventUseCase> loadImportantEventProvider;

  /**
   * Resolved from this graph's provider and handed to the ViewModel as an ordinary object.
   */
  private final Provider<NetworkerFirebaseMessagingService> networkerFirebaseMessagingServiceProvider;

  /**
   * The delete-contact and clear-database use cases come last, matching the last two parameters of
   * the ViewModel constructor.
   */
  private final Provider<DeleteContactUseCase> deleteContactUseCaseProvider;

  private final Provider<ClearDBUseCase> clearDBUseCaseProvider;

  /**
   * Only stores the providers. Nothing is resolved until get, so building the factory creates none
   * of the dependencies.
   */
  public WebViewViewModel_Factory(Provider<GetTokenUseCase> getTokenProvider,
      Provider<SaveTokenUseCase> saveTokenProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider,
      Provider<LoadAndSaveContactsUseCase> loadAndSaveContactsUseCaseProvider,
      Provider<LoadAndSaveNotificationUseCase> loadAndSaveNotificationUseCaseProvider,
      Provider<LoadAndSaveNotificationMobileUseCase> loadAndSaveNotificationMobileUseCaseProvider,
      Provider<LoadAndSaveNotificationEventUseCase> loadEventProvider,
      Provider<LoadAndSaveNotificationImportantEventUseCase> loadImportantEventProvider,
      Provider<NetworkerFirebaseMessagingService> networkerFirebaseMessagingServiceProvider,
      Provider<DeleteContactUseCase> deleteContactUseCaseProvider,
      Provider<ClearDBUseCase> clearDBUseCaseProvider) {
    this.getTokenProvider = getTokenProvider;
    this.saveTokenProvider = saveTokenProvider;
    this.networkConnectivityManagerProvider = networkConnectivityManagerProvider;
    this.loadAndSaveContactsUseCaseProvider = loadAndSaveContactsUseCaseProvider;
    this.loadAndSaveNotificationUseCaseProvider = loadAndSaveNotificationUseCaseProvider;
    this.loadAndSaveNotificationMobileUseCaseProvider = loadAndSaveNotificationMobileUseCaseProvider;
    this.loadEventProvider = loadEventProvider;
    this.loadImportantEventProvider = loadImportantEventProvider;
    this.networkerFirebaseMessagingServiceProvider = networkerFirebaseMessagingServiceProvider;
    this.deleteContactUseCaseProvider = deleteContactUseCaseProvider;
    this.clearDBUseCaseProvider = clearDBUseCaseProvider;
  }

  @Override
  public WebViewViewModel get() {
    // Every call resolves all eleven providers in field order and builds a new ViewModel. An
    // unscoped provider therefore gives each ViewModel its own instance.
    return newInstance(getTokenProvider.get(), saveTokenProvider.get(), networkConnectivityManagerProvider.get(), loadAndSaveContactsUseCaseProvider.get(), loadAndSaveNotificationUseCaseProvider.get(), loadAndSaveNotificationMobileUseCaseProvider.get(), loadEventProvider.get(), loadImportantEventProvider.get(), networkerFirebaseMessagingServiceProvider.get(), deleteContactUseCaseProvider.get(), clearDBUseCaseProvider.get());
  }

  /**
   * Static entry point the component uses to wrap its providers. The parameter order matches the
   * instance constructor.
   */
  public static WebViewViewModel_Factory create(Provider<GetTokenUseCase> getTokenProvider,
      Provider<SaveTokenUseCase> saveTokenProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider,
      Provider<LoadAndSaveContactsUseCase> loadAndSaveContactsUseCaseProvider,
      Provider<LoadAndSaveNotificationUseCase> loadAndSaveNotificationUseCaseProvider,
      Provider<LoadAndSaveNotificationMobileUseCase> loadAndSaveNotificationMobileUseCaseProvider,
      Provider<LoadAndSaveNotificationEventUseCase> loadEventProvider,
      Provider<LoadAndSaveNotificationImportantEventUseCase> loadImportantEventProvider,
      Provider<NetworkerFirebaseMessagingService> networkerFirebaseMessagingServiceProvider,
      Provider<DeleteContactUseCase> deleteContactUseCaseProvider,
      Provider<ClearDBUseCase> clearDBUseCaseProvider) {
    return new WebViewViewModel_Factory(getTokenProvider, saveTokenProvider, networkConnectivityManagerProvider, loadAndSaveContactsUseCaseProvider, loadAndSaveNotificationUseCaseProvider, loadAndSaveNotificationMobileUseCaseProvider, loadEventProvider, loadImportantEventProvider, networkerFirebaseMessagingServiceProvider, deleteContactUseCaseProvider, clearDBUseCaseProvider);
  }

  /**
   * Builds the ViewModel from instances that are already resolved. Its argument list mirrors the
   * WebViewViewModel constructor one to one, so adding or reordering a dependency means changing
   * the fields, the constructor, create, get and this method together.
   */
  public static WebViewViewModel newInstance(GetTokenUseCase getToken,
      SaveTokenUseCase saveToken,
      NetworkConnectivityManager networkConnectivityManager,
      LoadAndSaveContactsUseCase loadAndSaveContactsUseCase,
      LoadAndSaveNotificationUseCase loadAndSaveNotificationUseCase,
      LoadAndSaveNotificationMobileUseCase loadAndSaveNotificationMobileUseCase,
      LoadAndSaveNotificationEventUseCase loadEvent,
      LoadAndSaveNotificationImportantEventUseCase loadImportantEvent,
      NetworkerFirebaseMessagingService networkerFirebaseMessagingService,
      DeleteContactUseCase deleteContactUseCase,
      ClearDBUseCase clearDBUseCase) {
    return new WebViewViewModel(getToken, saveToken, networkConnectivityManager, loadAndSaveContactsUseCase, loadAndSaveNotificationUseCase, loadAndSaveNotificationMobileUseCase, loadEvent, loadImportantEvent, networkerFirebaseMessagingService, deleteContactUseCase, clearDBUseCase);
  }
}
