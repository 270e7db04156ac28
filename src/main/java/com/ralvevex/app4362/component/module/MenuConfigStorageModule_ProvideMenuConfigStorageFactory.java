/*
 * Supplies MenuConfigStorage for injection. get() pulls a SharedPreferences and a Gson from their
 * providers and passes both to MenuConfigStorageModule.provideMenuConfigStorage. It rejects a null
 * result. create() and the constructor only wire the module and providers together, and the static
 * proxy calls the module method directly.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.MenuConfigStorage;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuConfigStorageModule_ProvideMenuConfigStorageFactory implements Factory<MenuConfigStorage> {
  private final MenuConfigStorageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public MenuConfigStorageModule_ProvideMenuConfigStorageFactory(
      MenuConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MenuConfigStorage get() {
    // The preferences are fetched before the Gson, matching the parameter order of the module
    // method.
    MenuConfigStorage provided =
        module.provideMenuConfigStorage(sharedPreferencesProvider.get(), gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MenuConfigStorage> create(
      MenuConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new MenuConfigStorageModule_ProvideMenuConfigStorageFactory(
        module, sharedPreferencesProvider, gsonProvider);
  }

  /** Proxies {@link MenuConfigStorageModule#provideMenuConfigStorage(SharedPreferences, Gson)}. */
  public static MenuConfigStorage proxyProvideMenuConfigStorage(
      MenuConfigStorageModule instance,
      SharedPreferences sharedPreferences,
      Gson gson) {
    // Direct call for callers that already hold the dependencies. It skips the null check that
    // get() applies.
    return instance.provideMenuConfigStorage(sharedPreferences, gson);
  }
}
