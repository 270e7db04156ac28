/*
 * Supplies a MarketingPopupConfig for injection. It does so by taking a SharedPreferences from its
 * provider and passing it to MarketingPopupConfigModule.provideSharePopupConfig. The module and
 * provider are fixed at construction, so every get() call asks the provider again and builds
 * through the module again.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.stat.MarketingPopupConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingPopupConfigModule_ProvideSharePopupConfigFactory implements Factory<MarketingPopupConfig> {
  private final MarketingPopupConfigModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MarketingPopupConfigModule_ProvideSharePopupConfigFactory(
      MarketingPopupConfigModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MarketingPopupConfig get() {
    // The preferences are fetched on each call rather than held, so whatever scoping the provider
    // has decides which instance the module receives.
    MarketingPopupConfig provided =
        module.provideSharePopupConfig(sharedPreferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MarketingPopupConfig> create(
      MarketingPopupConfigModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MarketingPopupConfigModule_ProvideSharePopupConfigFactory(
        module, sharedPreferencesProvider);
  }

  /** Proxies {@link MarketingPopupConfigModule#provideSharePopupConfig(SharedPreferences)}. */
  public static MarketingPopupConfig proxyProvideSharePopupConfig(
      MarketingPopupConfigModule instance,
      SharedPreferences sharedPreferences) {
    // Calls the module method directly with a caller-supplied argument. Unlike get(), it does not
    // check the result for null.
    return instance.provideSharePopupConfig(sharedPreferences);
  }
}
