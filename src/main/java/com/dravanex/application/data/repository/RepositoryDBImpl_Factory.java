/*
 * Assembles RepositoryDBImpl objects for Dagger from five providers: a DAO for contacts, a DAO for
 * notifications, and three mappers. The constructor and create() only store the providers, and
 * nothing is resolved until get(). get() pulls one value from each provider and hands them to
 * newInstance(), the single call site of the repository constructor. The five parameters all have
 * distinct types, so the compiler rejects any argument put in the wrong position.
 */
package com.dravanex.application.data.repository;

import com.dravanex.application.data.db.dao.ContactDao;
import com.dravanex.application.data.db.dao.NotificationDao;
import com.dravanex.application.data.mapper.MapperContact;
import com.dravanex.application.data.mapper.MapperNotification;
import com.dravanex.application.data.mapper.MapperNotificationMobile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryDBImpl_Factory implements Factory<RepositoryDBImpl> {
  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  /**
   * MapperContact_Factory returns a new mapper on each get(). If this provider is backed by that
   * factory and the binding is unscoped, each repository built here receives its own
   * MapperContact.
   */
  private final Provider<MapperContact> mapperProvider;

  private final Provider<MapperNotification> mapperNotificationProvider;

  private final Provider<MapperNotificationMobile> mapperNotificationMobileProvider;

  public RepositoryDBImpl_Factory(Provider<ContactDao> contactDaoProvider,
      Provider<NotificationDao> notificationDaoProvider, Provider<MapperContact> mapperProvider,
      Provider<MapperNotification> mapperNotificationProvider,
      Provider<MapperNotificationMobile> mapperNotificationMobileProvider) {
    this.contactDaoProvider = contactDaoProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.mapperProvider = mapperProvider;
    this.mapperNotificationProvider = mapperNotificationProvider;
    this.mapperNotificationMobileProvider = mapperNotificationMobileProvider;
  }

  @Override
  public RepositoryDBImpl get() {
    // Every get() calls all five providers in constructor order: contact DAO, notification DAO,
    // contact mapper, notification mapper, then mobile notification mapper.
    return newInstance(contactDaoProvider.get(), notificationDaoProvider.get(), mapperProvider.get(), mapperNotificationProvider.get(), mapperNotificationMobileProvider.get());
  }

  public static RepositoryDBImpl_Factory create(Provider<ContactDao> contactDaoProvider,
      Provider<NotificationDao> notificationDaoProvider, Provider<MapperContact> mapperProvider,
      Provider<MapperNotification> mapperNotificationProvider,
      Provider<MapperNotificationMobile> mapperNotificationMobileProvider) {
    return new RepositoryDBImpl_Factory(contactDaoProvider, notificationDaoProvider, mapperProvider, mapperNotificationProvider, mapperNotificationMobileProvider);
  }

  /**
   * Builds the repository straight from already resolved dependencies, without touching any
   * provider.
   */
  public static RepositoryDBImpl newInstance(ContactDao contactDao,
      NotificationDao notificationDao, MapperContact mapper,
      MapperNotification mapperNotification, MapperNotificationMobile mapperNotificationMobile) {
    return new RepositoryDBImpl(contactDao, notificationDao, mapper, mapperNotification, mapperNotificationMobile);
  }
}
