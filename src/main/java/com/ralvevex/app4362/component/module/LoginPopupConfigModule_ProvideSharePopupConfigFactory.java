/*
 * Dagger Factory that wraps LoginPopupConfigModule.provideSharePopupConfig: get() fetches the
 * preferences from its provider, builds the LoginPopupConfig and fails with a NullPointerException
 * if the module returned null.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.stat.LoginPopupConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPopupConfigModule_ProvideSharePopupConfigFactory implements Factory<LoginPopupConfig> {
  private final LoginPopupConfigModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginPopupConfigModule_ProvideSharePopupConfigFactory(
      LoginPopupConfigModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call constructs a new LoginPopupConfig through the module; this class keeps no instance
   * between calls.
   */
  @Override
  public LoginPopupConfig get() {
    return Preconditions.checkNotNull(
        module.provideSharePopupConfig(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPopupConfig> create(
      LoginPopupConfigModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginPopupConfigModule_ProvideSharePopupConfigFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link LoginPopupConfigModule#provideSharePopupConfig(SharedPreferences)}. */
  public static LoginPopupConfig proxyProvideSharePopupConfig(
      LoginPopupConfigModule instance, SharedPreferences sharedPreferences) {
    // Direct path for callers already holding the preferences; unlike get(), nothing checks the
    // result for null.
    return instance.provideSharePopupConfig(sharedPreferences);
  }
}
