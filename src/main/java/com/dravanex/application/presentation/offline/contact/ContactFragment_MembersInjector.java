/*
 * Fills the single injected field of a ContactFragment: injectMembers takes a ViewModelFactory
 * from its Provider and assigns it via injectViewModelFactory.
 */
package com.dravanex.application.presentation.offline.contact;

import com.dravanex.application.presentation.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ContactFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ContactFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    // Acts on an existing fragment, so it must happen before the fragment uses viewModelFactory;
    // calling it again replaces the field with whatever the provider returns next.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ContactFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
