/*
 * Supplies one LoginPopupConfig per component, constructed directly on the SharedPreferences taken
 * from the dependency graph.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.stat.LoginPopupConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LoginPopupConfigModule {

    @Provides
    @Singleton
    LoginPopupConfig provideSharePopupConfig(SharedPreferences sharedPreferences) {
        return new LoginPopupConfig(sharedPreferences);
    }
}
