/*
 * Gives Dagger a single shared factory for MapperNotificationMobile, which constructs a new mapper
 * on every get().
 */
package com.dravanex.application.data.mapper;

import dagger.internal.Factory;

public final class MapperNotificationMobile_Factory implements Factory<MapperNotificationMobile> {
  @Override
  public MapperNotificationMobile get() {
    return newInstance();
  }

  public static MapperNotificationMobile_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapperNotificationMobile newInstance() {
    return new MapperNotificationMobile();
  }

  /**
   * The nested holder class delays creating the single factory until create() first reads
   * INSTANCE. JVM class initialization ensures it is built only once.
   */
  private static final class InstanceHolder {
    private static final MapperNotificationMobile_Factory INSTANCE = new MapperNotificationMobile_Factory();
  }
}
