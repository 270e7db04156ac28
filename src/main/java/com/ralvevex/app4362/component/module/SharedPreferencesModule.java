/*
 * Supplies the Application's default SharedPreferences as a component singleton, so every injected
 * consumer reads and writes the same preferences.
 */
package com.ralvevex.app4362.component.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SharedPreferencesModule {
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
