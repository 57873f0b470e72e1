/*
 * Dagger members injector for WebViewFragment. It fills two fields: the ViewModelFactory that
 * builds the fragment's ViewModel and the AlertDialogImportContacts helper. injectMembers resolves
 * both providers and writes each value through a static setter, which the component can also call
 * directly.
 */
package com.dravanex.application.presentation.webView;

import com.dravanex.application.presentation.factory.ViewModelFactory;
import com.dravanex.application.presentation.util.AlertDialogImportContacts;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AlertDialogImportContacts> alertDialogImportContactsProvider;

  public WebViewFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AlertDialogImportContacts> alertDialogImportContactsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.alertDialogImportContactsProvider = alertDialogImportContactsProvider;
  }

  public static MembersInjector<WebViewFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AlertDialogImportContacts> alertDialogImportContactsProvider) {
    return new WebViewFragment_MembersInjector(viewModelFactoryProvider, alertDialogImportContactsProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // The factory is injected before the import dialog. Each provider is read once per injection,
    // so a fragment re-injected after re-attach gets whatever its scopes yield.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAlertDialogImportContacts(instance, alertDialogImportContactsProvider.get());
  }

  /**
   * Both setters assign fields directly, so viewModelFactory and alertDialogImportContacts must
   * stay non-private in the fragment.
   */
  public static void injectViewModelFactory(WebViewFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAlertDialogImportContacts(WebViewFragment instance,
      AlertDialogImportContacts alertDialogImportContacts) {
    instance.alertDialogImportContacts = alertDialogImportContacts;
  }
}
