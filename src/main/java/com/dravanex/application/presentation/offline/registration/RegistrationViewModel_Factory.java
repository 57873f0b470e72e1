/*
 * Dagger factory for RegistrationViewModel, which takes no dependencies. get and newInstance both
 * call the no-argument constructor, so each call returns a new instance.
 */
package com.dravanex.application.presentation.offline.registration;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  public RegistrationViewModel_Factory() {
  }

  @Override
  public RegistrationViewModel get() {
    return newInstance();
  }

  public static RegistrationViewModel_Factory create() {
    return new RegistrationViewModel_Factory();
  }

  public static RegistrationViewModel newInstance() {
    return new RegistrationViewModel();
  }
}
