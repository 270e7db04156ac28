/*
 * Dagger Factory that builds the AppConfigStorage by calling
 * AppConfigStorageModule.provideAppConfigStorage with the shared preferences, Gson and
 * CurrenciesManager from its providers. create wraps a module and three providers in a new
 * factory, and proxyProvideAppConfigStorage calls the module directly with values already in hand.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.AppConfigStorage;
import com.ralvevex.app4362.model.tool.CurrenciesManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigStorageModule_ProvideAppConfigStorageFactory implements Factory<AppConfigStorage> {
  private final AppConfigStorageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CurrenciesManager> currenciesManagerProvider;

  /**
   * Stores the providers without calling them; dependencies are resolved only when get() runs.
   */
  public AppConfigStorageModule_ProvideAppConfigStorageFactory(
      AppConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<CurrenciesManager> currenciesManagerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.currenciesManagerProvider = currenciesManagerProvider;
  }

  @Override
  public AppConfigStorage get() {
    // Dependencies are fetched in parameter order on every call, and each call builds a new
    // storage whose caches start empty; a null result becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideAppConfigStorage(
            sharedPreferencesProvider.get(), gsonProvider.get(), currenciesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfigStorage> create(
      AppConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<CurrenciesManager> currenciesManagerProvider) {
    return new AppConfigStorageModule_ProvideAppConfigStorageFactory(
        module, sharedPreferencesProvider, gsonProvider, currenciesManagerProvider);
  }

  /** Proxies {@link AppConfigStorageModule#provideAppConfigStorage(SharedPreferences, Gson, CurrenciesManager)}. */
  public static AppConfigStorage proxyProvideAppConfigStorage(
      AppConfigStorageModule instance,
      SharedPreferences sharedPreferences,
      Gson gson,
      CurrenciesManager currenciesManager) {
    // No providers and no null check: the module's return value is passed straight through.
    return instance.provideAppConfigStorage(sharedPreferences, gson, currenciesManager);
  }
}
