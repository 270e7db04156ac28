/*
 * Supplies one MarketingPopupConfig per component through provideSharePopupConfig, constructed
 * directly on the SharedPreferences taken from the dependency graph.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.stat.MarketingPopupConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MarketingPopupConfigModule {

    @Provides
    @Singleton
    MarketingPopupConfig provideSharePopupConfig(SharedPreferences sharedPreferences) {
        return new MarketingPopupConfig(sharedPreferences);
    }
}
