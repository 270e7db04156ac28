/*
 * Creates one UnreadMessagesConfig per component around the injected SharedPreferences, so all
 * consumers share that single config instance.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UnreadChatNotificationModule {

    @Provides
    @Singleton
    UnreadMessagesConfig provideUnreadMessagesConfig(SharedPreferences sharedPreferences) {
        return new UnreadMessagesConfig(sharedPreferences);
    }
}
