/*
 * Builds ContactManager objects for Dagger. create wraps an Application provider, and get resolves
 * it and forwards the Application to the static newInstance, which runs the constructor directly.
 */
package com.dravanex.application.data.contact;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactManager_Factory implements Factory<ContactManager> {
  private final Provider<Application> applicationProvider;

  public ContactManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContactManager get() {
    // Nothing is cached here, so every get call asks the provider again and returns a separate
    // ContactManager.
    return newInstance(applicationProvider.get());
  }

  public static ContactManager_Factory create(Provider<Application> applicationProvider) {
    return new ContactManager_Factory(applicationProvider);
  }

  public static ContactManager newInstance(Application application) {
    return new ContactManager(application);
  }
}
