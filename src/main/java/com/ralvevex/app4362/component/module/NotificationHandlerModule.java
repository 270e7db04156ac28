/*
 * Binds one NotificationHandler per component. It is built from the context, account manager, menu
 * config storage, Gson and unread-messages config, all of which are passed straight to its
 * constructor in that order.
 */
package com.ralvevex.app4362.component.module;

import android.content.Context;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.MenuConfigStorage;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NotificationHandlerModule {

    @Provides
    @Singleton
    NotificationHandler provideNotificationHandler(Context context, AccountManager accountManager,
                                                   MenuConfigStorage menuConfigStorage, Gson gson,
                                                   UnreadMessagesConfig config) {
        return new NotificationHandler(context, accountManager, menuConfigStorage, gson, config);
    }
}
