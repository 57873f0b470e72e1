/*
 * Dagger factory that builds ProfileContactViewModel from the create-contact and update-contact
 * use cases. get asks each provider for an instance and passes both to newInstance, which calls
 * the constructor. The component uses create to wrap the two providers once.
 */
package com.dravanex.application.presentation.offline.profile_contact;

import com.dravanex.application.domain.usecase.api.CreateContactUseCase;
import com.dravanex.application.domain.usecase.api.UpdateContactUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ProfileContactViewModel_Factory implements Factory<ProfileContactViewModel> {
  private final Provider<CreateContactUseCase> createContactUseCaseProvider;

  private final Provider<UpdateContactUseCase> updateContactUseCaseProvider;

  public ProfileContactViewModel_Factory(Provider<CreateContactUseCase> createContactUseCaseProvider,
      Provider<UpdateContactUseCase> updateContactUseCaseProvider) {
    this.createContactUseCaseProvider = createContactUseCaseProvider;
    this.updateContactUseCaseProvider = updateContactUseCaseProvider;
  }

  @Override
  public ProfileContactViewModel get() {
    // Both providers are resolved on every get, create before update. Each new ViewModel gets
    // whatever instances those providers' scopes yield.
    return newInstance(createContactUseCaseProvider.get(), updateContactUseCaseProvider.get());
  }

  public static ProfileContactViewModel_Factory create(Provider<CreateContactUseCase> createContactUseCaseProvider,
      Provider<UpdateContactUseCase> updateContactUseCaseProvider) {
    return new ProfileContactViewModel_Factory(createContactUseCaseProvider, updateContactUseCaseProvider);
  }

  /**
   * Static so that a component with resolved use cases can build the ViewModel without going
   * through providers. The argument order follows the ViewModel constructor.
   */
  public static ProfileContactViewModel newInstance(CreateContactUseCase createContactUseCase,
      UpdateContactUseCase updateContactUseCase) {
    return new ProfileContactViewModel(createContactUseCase, updateContactUseCase);
  }
}
