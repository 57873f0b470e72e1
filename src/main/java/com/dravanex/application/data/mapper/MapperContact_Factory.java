/*
 * Supplies MapperContact objects to Dagger through one shared factory that is created lazily. The
 * factory keeps no instance, so each get() call builds a new mapper.
 */
package com.dravanex.application.data.mapper;

import dagger.internal.Factory;

public final class MapperContact_Factory implements Factory<MapperContact> {
  @Override
  public MapperContact get() {
    return newInstance();
  }

  public static MapperContact_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapperContact newInstance() {
    return new MapperContact();
  }

  private static final class InstanceHolder {
    private static final MapperContact_Factory INSTANCE = new MapperContact_Factory();
  }
}
