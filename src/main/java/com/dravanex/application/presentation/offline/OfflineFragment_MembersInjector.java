/*
 * Fills two fields of an OfflineFragment that already exists: injectMembers resolves a
 * ViewModelFactory and an AlertDialogImportContacts from their Providers and writes them through
 * the static inject methods. The fragment receives these values only through this path, so
 * injectMembers has to run before the fragment's code reads either field.
 */
package com.dravanex.application.presentation.offline;

import com.dravanex.application.presentation.factory.ViewModelFactory;
import com.dravanex.application.presentation.util.AlertDialogImportContacts;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class OfflineFragment_MembersInjector implements MembersInjector<OfflineFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AlertDialogImportContacts> alertDialogImportContactsProvider;

  public OfflineFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AlertDialogImportContacts> alertDialogImportContactsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.alertDialogImportContactsProvider = alertDialogImportContactsProvider;
  }

  public static MembersInjector<OfflineFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AlertDialogImportContacts> alertDialogImportContactsProvider) {
    return new OfflineFragment_MembersInjector(viewModelFactoryProvider, alertDialogImportContactsProvider);
  }

  @Override
  public void injectMembers(OfflineFragment instance) {
    // Assignment order is fixed, with viewModelFactory first and then the dialog; each call
    // fetches fresh values from the providers and overwrites whatever the fields held before.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAlertDialogImportContacts(instance, alertDialogImportContactsProvider.get());
  }

  public static void injectViewModelFactory(OfflineFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, which requires OfflineFragment to keep it visible to this package
    // rather than private.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAlertDialogImportContacts(OfflineFragment instance,
      AlertDialogImportContacts alertDialogImportContacts) {
    instance.alertDialogImportContacts = alertDialogImportContacts;
  }
}
