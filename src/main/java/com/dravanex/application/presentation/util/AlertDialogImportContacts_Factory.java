/*
 * Dagger factory for AlertDialogImportContacts. get asks the provider for an ImportContactsUseCase
 * and passes it to newInstance, which calls the constructor. The component uses create to wrap the
 * provider once.
 */
package com.dravanex.application.presentation.util;

import com.dravanex.application.domain.usecase.api.ImportContactsUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class AlertDialogImportContacts_Factory implements Factory<AlertDialogImportContacts> {
  private final Provider<ImportContactsUseCase> importContactsUseCaseProvider;

  public AlertDialogImportContacts_Factory(Provider<ImportContactsUseCase> importContactsUseCaseProvider) {
    this.importContactsUseCaseProvider = importContactsUseCaseProvider;
  }

  @Override
  public AlertDialogImportContacts get() {
    // A new dialog helper is built on every call. The use case is shared only if its provider is
    // scoped.
    return newInstance(importContactsUseCaseProvider.get());
  }

  public static AlertDialogImportContacts_Factory create(Provider<ImportContactsUseCase> importContactsUseCaseProvider) {
    return new AlertDialogImportContacts_Factory(importContactsUseCaseProvider);
  }

  public static AlertDialogImportContacts newInstance(ImportContactsUseCase importContactsUseCase) {
    return new AlertDialogImportContacts(importContactsUseCase);
  }
}
