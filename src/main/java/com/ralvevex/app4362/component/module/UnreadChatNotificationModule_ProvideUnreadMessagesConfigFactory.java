/*
 * Lets Dagger create an UnreadMessagesConfig by reading SharedPreferences from its provider and
 * passing it to UnreadChatNotificationModule.provideUnreadMessagesConfig. The factory stores only
 * the module and the provider, so each get() constructs a new config unless the graph wraps this
 * factory for @Singleton reuse.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory
    implements Factory<UnreadMessagesConfig> {
  private final UnreadChatNotificationModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory(
      UnreadChatNotificationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UnreadMessagesConfig get() {
    // The non-null check turns a null result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideUnreadMessagesConfig(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadMessagesConfig> create(
      UnreadChatNotificationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Each call returns a new factory; two factories over the same provider still build separate
    // configs on every get().
    return new UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory(
        module, sharedPreferencesProvider);
  }

  /** Proxies {@link UnreadChatNotificationModule#provideUnreadMessagesConfig(SharedPreferences)}. */
  public static UnreadMessagesConfig proxyProvideUnreadMessagesConfig(
      UnreadChatNotificationModule instance, SharedPreferences sharedPreferences) {
    // Static path that calls the module directly and skips the null check.
    return instance.provideUnreadMessagesConfig(sharedPreferences);
  }
}
