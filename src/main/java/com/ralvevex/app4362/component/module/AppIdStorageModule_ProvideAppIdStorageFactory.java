/*
 * Dagger Factory that hands the shared preferences from its provider to
 * AppIdStorageModule.provideAppIdStorage on each get() call and rejects a null result.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.AppIdStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppIdStorageModule_ProvideAppIdStorageFactory implements Factory<AppIdStorage> {
  private final AppIdStorageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppIdStorageModule_ProvideAppIdStorageFactory(
      AppIdStorageModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppIdStorage get() {
    // A null from the module becomes a NullPointerException with the message below instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideAppIdStorage(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppIdStorage> create(
      AppIdStorageModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppIdStorageModule_ProvideAppIdStorageFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link AppIdStorageModule#provideAppIdStorage(SharedPreferences)}. */
  public static AppIdStorage proxyProvideAppIdStorage(
      AppIdStorageModule instance, SharedPreferences sharedPreferences) {
    // Direct call for callers that already hold the preferences; no null check is applied here.
    return instance.provideAppIdStorage(sharedPreferences);
  }
}
