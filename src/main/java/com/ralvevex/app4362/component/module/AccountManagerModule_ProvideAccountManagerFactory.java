/*
 * Dagger Factory that builds the AccountManager by calling
 * AccountManagerModule.provideAccountManager with the shared preferences, unread-messages config
 * and Gson taken from its providers. create wraps a module and three providers in a new factory;
 * proxyProvideAccountManager calls the module directly with values already in hand.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountManagerModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AccountManagerModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UnreadMessagesConfig> unreadMessagesConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers without calling them; dependencies are resolved only when get() runs.
   */
  public AccountManagerModule_ProvideAccountManagerFactory(
      AccountManagerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.unreadMessagesConfigProvider = unreadMessagesConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccountManager get() {
    // Each call fetches the three dependencies in parameter order and builds a new AccountManager;
    // a null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAccountManager(
            sharedPreferencesProvider.get(), unreadMessagesConfigProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(
      AccountManagerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider,
      Provider<Gson> gsonProvider) {
    return new AccountManagerModule_ProvideAccountManagerFactory(
        module, sharedPreferencesProvider, unreadMessagesConfigProvider, gsonProvider);
  }

  /** Proxies {@link AccountManagerModule#provideAccountManager(SharedPreferences, UnreadMessagesConfig, Gson)}. */
  public static AccountManager proxyProvideAccountManager(
      AccountManagerModule instance,
      SharedPreferences sharedPreferences,
      UnreadMessagesConfig unreadMessagesConfig,
      Gson gson) {
    // No providers and no null check: the module's return value is passed straight through.
    return instance.provideAccountManager(sharedPreferences, unreadMessagesConfig, gson);
  }
}
