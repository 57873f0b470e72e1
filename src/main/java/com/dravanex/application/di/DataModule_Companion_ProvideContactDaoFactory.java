/*
 * Produces a ContactDao by resolving the Application on each get() and calling
 * DataModule.Companion.provideContactDao. create is the usual construction path, and the static
 * provide method can be called without any provider.
 */
package com.dravanex.application.di;

import android.app.Application;

import com.dravanex.application.data.db.dao.ContactDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideContactDaoFactory implements Factory<ContactDao> {
  private final Provider<Application> applicationProvider;

  public DataModule_Companion_ProvideContactDaoFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContactDao get() {
    return provideContactDao(applicationProvider.get());
  }

  public static DataModule_Companion_ProvideContactDaoFactory create(
      Provider<Application> applicationProvider) {
    return new DataModule_Companion_ProvideContactDaoFactory(applicationProvider);
  }

  /**
   * A null result from the module method ends in a NullPointerException rather than a null DAO.
   */
  public static ContactDao provideContactDao(Application application) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideContactDao(application));
  }
}
