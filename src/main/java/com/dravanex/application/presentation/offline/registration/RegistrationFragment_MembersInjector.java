/*
 * Dagger members injector for RegistrationFragment. injectMembers gets a ViewModelFactory from its
 * provider and writes it into the fragment's viewModelFactory field. The fragment calls inject in
 * onAttach, so the field is set before its lazy viewModel can read it.
 */
package com.dravanex.application.presentation.offline.registration;

import com.dravanex.application.presentation.factory.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RegistrationFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RegistrationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RegistrationFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct field write, so viewModelFactory must stay non-private. Being static, this method
    // lets the component inject without an injector instance.
    instance.viewModelFactory = viewModelFactory;
  }
}
