/*
 * Dagger Factory for CurrenciesManager: get() pulls the preferences from its provider, calls
 * CurrenciesModule.provideCurrenciesManager and rejects a null result, while create and
 * proxyProvideCurrenciesManager offer a new factory and a direct call.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.model.tool.CurrenciesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrenciesModule_ProvideCurrenciesManagerFactory implements Factory<CurrenciesManager> {
  private final CurrenciesModule module;

  /**
   * Read on every get(); the module builds a new CurrenciesManager each time and this class keeps
   * none.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CurrenciesModule_ProvideCurrenciesManagerFactory(
      CurrenciesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CurrenciesManager get() {
    return Preconditions.checkNotNull(
        module.provideCurrenciesManager(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrenciesManager> create(
      CurrenciesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CurrenciesModule_ProvideCurrenciesManagerFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link CurrenciesModule#provideCurrenciesManager(SharedPreferences)}. */
  public static CurrenciesManager proxyProvideCurrenciesManager(
      CurrenciesModule instance, SharedPreferences sharedPreferences) {
    // Calls the module with preferences already in hand, skipping the provider and the null check.
    return instance.provideCurrenciesManager(sharedPreferences);
  }
}
