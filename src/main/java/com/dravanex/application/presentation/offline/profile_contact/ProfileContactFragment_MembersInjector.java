/*
 * Dagger members injector for ProfileContactFragment. injectMembers gets a ViewModelFactory from
 * its provider and assigns it to the fragment's viewModelFactory field. The component's inject
 * call triggers this, and the fragment relies on it before building its ViewModel.
 */
package com.dravanex.application.presentation.offline.profile_contact;

import com.dravanex.application.presentation.factory.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ProfileContactFragment_MembersInjector implements MembersInjector<ProfileContactFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileContactFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileContactFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileContactFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileContactFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileContactFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so the field cannot be private. Being static, this method lets
    // the component inject without creating an injector.
    instance.viewModelFactory = viewModelFactory;
  }
}
