/*
 * Supplies the OkHttp logging interceptor by asking DataModule.Companion for it and rejecting a
 * null result. The factory has no dependencies, so one shared instance serves every caller.
 */
package com.dravanex.application.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_Companion_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    // Nothing is cached here: each call asks the module method again.
    return provideLoggingInterceptor();
  }

  public static DataModule_Companion_ProvideLoggingInterceptorFactory create() {
    // INSTANCE is built only when InstanceHolder is first touched here, and the JVM's class
    // initialization guarantees it is created once, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideLoggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final DataModule_Companion_ProvideLoggingInterceptorFactory INSTANCE = new DataModule_Companion_ProvideLoggingInterceptorFactory();
  }
}
