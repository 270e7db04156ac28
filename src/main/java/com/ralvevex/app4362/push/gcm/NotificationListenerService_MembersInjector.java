/*
 * Sets the package-visible mNotificationHandler field of NotificationListenerService from a
 * Provider, so the field cannot be private. injectMembers throws a NullPointerException for a null
 * instance before it assigns anything. The static injectMNotificationHandler makes the same
 * assignment with no null check. Every call asks the provider again through get(), so how many
 * handlers exist is up to the provider.
 */
package com.ralvevex.app4362.push.gcm;

import com.ralvevex.app4362.component.notification.NotificationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListenerService_MembersInjector
    implements MembersInjector<NotificationListenerService> {
  private final Provider<NotificationHandler> mNotificationHandlerProvider;

  public NotificationListenerService_MembersInjector(
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    this.mNotificationHandlerProvider = mNotificationHandlerProvider;
  }

  public static MembersInjector<NotificationListenerService> create(
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    return new NotificationListenerService_MembersInjector(mNotificationHandlerProvider);
  }

  @Override
  public void injectMembers(NotificationListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }

  public static void injectMNotificationHandler(
      NotificationListenerService instance,
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }
}
