/*
 * Hands Dagger one shared factory whose get() and newInstance() both return a new
 * MapperNotification each time.
 */
package com.dravanex.application.data.mapper;

import dagger.internal.Factory;

public final class MapperNotification_Factory implements Factory<MapperNotification> {
  @Override
  public MapperNotification get() {
    return newInstance();
  }

  public static MapperNotification_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapperNotification newInstance() {
    return new MapperNotification();
  }

  /**
   * The holder idiom creates the factory lazily on first use of create().
   */
  private static final class InstanceHolder {
    private static final MapperNotification_Factory INSTANCE = new MapperNotification_Factory();
  }
}
