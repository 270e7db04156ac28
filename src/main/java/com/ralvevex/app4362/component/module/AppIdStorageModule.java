/*
 * Supplies one AppIdStorage per component that keeps an integer app id in SharedPreferences and
 * reports a fixed default when none is stored.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.AppIdStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppIdStorageModule {

    private static final String APP_ID_PREF = "APP_ID_PREF";

    @Provides
    @Singleton
    AppIdStorage provideAppIdStorage(final SharedPreferences sharedPreferences) {
        return new AppIdStorage() {
            @Override
            public void storeGeekStoreAppId(int appId) {
                sharedPreferences.edit()
                        .putInt(APP_ID_PREF, appId)
                        .apply();
            }

            @Override
            public void removeGeekStoreAppId() {
                sharedPreferences.edit()
                        .remove(APP_ID_PREF)
                        .apply();
            }

            @Override
            public int appId() {
                int geektorieAppId = restoreGeekStoreAppId();
                // -1 is the not-stored marker from restoreGeekStoreAppId: with no entry getInt
                // gives -1 and appId() returns 4362, while a stored 17 comes back as 17. Storing
                // -1 itself also yields 4362.
                return geektorieAppId == -1 ? 4362 : geektorieAppId;
            }

            private int restoreGeekStoreAppId() {
                return sharedPreferences.getInt(APP_ID_PREF, -1);
            }
        };
    }

}
