/*
 * Supplies one CurrenciesManager per component, constructed directly on the SharedPreferences
 * taken from the dependency graph.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.model.tool.CurrenciesManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CurrenciesModule {

    @Provides
    @Singleton
    CurrenciesManager provideCurrenciesManager(SharedPreferences sharedPreferences) {
        return new CurrenciesManager(sharedPreferences);
    }
}
