/*
 * Creates CookieManagerCust objects for Dagger from an Application provider. Each get call reads
 * the provider once and passes the Application to the constructor through newInstance. create and
 * newInstance let callers build the factory or the object directly.
 */
package com.dravanex.application.presentation.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieManagerCust_Factory implements Factory<CookieManagerCust> {
  private final Provider<Application> contextProvider;

  public CookieManagerCust_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieManagerCust get() {
    return newInstance(contextProvider.get());
  }

  public static CookieManagerCust_Factory create(Provider<Application> contextProvider) {
    return new CookieManagerCust_Factory(contextProvider);
  }

  public static CookieManagerCust newInstance(Application context) {
    return new CookieManagerCust(context);
  }
}
