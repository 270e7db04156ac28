/*
 * Supplies NotificationHandler for injection. The factory holds the module and one provider for
 * each of the five constructor inputs. get() resolves each provider in parameter order, hands the
 * values to NotificationHandlerModule.provideNotificationHandler, and rejects a null result. The
 * static create() and proxy methods give the same wiring and a direct call without the null check.
 */
package com.ralvevex.app4362.component.module;

import android.content.Context;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.MenuConfigStorage;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHandlerModule_ProvideNotificationHandlerFactory implements Factory<NotificationHandler> {
  private final NotificationHandlerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MenuConfigStorage> menuConfigStorageProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UnreadMessagesConfig> unreadMessagesConfigProvider;

  public NotificationHandlerModule_ProvideNotificationHandlerFactory(
      NotificationHandlerModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MenuConfigStorage> menuConfigStorageProvider,
      Provider<Gson> gsonProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.menuConfigStorageProvider = menuConfigStorageProvider;
    this.gsonProvider = gsonProvider;
    this.unreadMessagesConfigProvider = unreadMessagesConfigProvider;
  }

  @Override
  public NotificationHandler get() {
    // All five providers are resolved on every call, before the module runs. An exception from any
    // of them stops construction before the handler exists.
    NotificationHandler provided =
        module.provideNotificationHandler(
            contextProvider.get(),
            accountManagerProvider.get(),
            menuConfigStorageProvider.get(),
            gsonProvider.get(),
            unreadMessagesConfigProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the same arguments as the constructor in the same order and returns the factory typed as
   * Factory<NotificationHandler>. Swapping two providers of the same type here would go unnoticed
   * by the compiler.
   */
  public static Factory<NotificationHandler> create(
      NotificationHandlerModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MenuConfigStorage> menuConfigStorageProvider,
      Provider<Gson> gsonProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    return new NotificationHandlerModule_ProvideNotificationHandlerFactory(
        module,
        contextProvider,
        accountManagerProvider,
        menuConfigStorageProvider,
        gsonProvider,
        unreadMessagesConfigProvider);
  }

  /** Proxies {@link NotificationHandlerModule#provideNotificationHandler(Context, AccountManager, MenuConfigStorage, Gson, UnreadMessagesConfig)}. */
  public static NotificationHandler proxyProvideNotificationHandler(
      NotificationHandlerModule instance,
      Context context,
      AccountManager accountManager,
      MenuConfigStorage menuConfigStorage,
      Gson gson,
      UnreadMessagesConfig unreadMessagesConfig) {
    // Forwards caller-supplied values unchanged. A null result is returned as is instead of
    // raising NullPointerException.
    return instance.provideNotificationHandler(
        context, accountManager, menuConfigStorage, gson, unreadMessagesConfig);
  }
}
