/*
 * Dagger members injector for ChatService: it holds one provider per @Inject field and, in
 * injectMembers, writes the value each provider returns into the matching field. The static inject
 * methods set a single field each and, unlike injectMembers, perform no null check on the
 * instance.
 */
package com.ralvevex.app4362.service;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.notification.NotificationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatService_MembersInjector implements MembersInjector<ChatService> {
  private final Provider<AccountManager> mAccountManagerProvider;
  private final Provider<NotificationHandler> mNotificationHandlerProvider;

  public ChatService_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mNotificationHandlerProvider = mNotificationHandlerProvider;
  }

  public static MembersInjector<ChatService> create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    return new ChatService_MembersInjector(mAccountManagerProvider, mNotificationHandlerProvider);
  }

  @Override
  public void injectMembers(ChatService instance) {
    // Fails with a message naming the cause rather than a bare exception on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new or a shared object depending on how the provider is scoped.
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }

  public static void injectMAccountManager(
      ChatService instance, Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMNotificationHandler(
      ChatService instance, Provider<NotificationHandler> mNotificationHandlerProvider) {
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }
}
