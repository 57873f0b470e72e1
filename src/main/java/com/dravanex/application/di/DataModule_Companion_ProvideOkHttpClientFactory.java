package com.dravanex.application.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Holds no state, so one shared instance serves every caller.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static DataModule_Companion_ProvideOkHttpClientFactory create() {
    // Always the same instance; the holder class is initialized on first use.
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    // A null client from the companion method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final DataModule_Companion_ProvideOkHttpClientFactory INSTANCE = new DataModule_Companion_ProvideOkHttpClientFactory();
  }
}
