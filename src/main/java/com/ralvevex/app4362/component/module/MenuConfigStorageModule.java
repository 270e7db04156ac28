/*
 * Binds a single MenuConfigStorage that keeps the menu config and its navigation items both in
 * memory and as JSON strings in SharedPreferences. store() writes both parts to the cache and to
 * preferences. The accessors read from preferences only while their cache field is still null. The
 * lookup methods search only the cached item list and never read preferences. They therefore find
 * nothing until store() or navigationItems() has filled that list.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.MenuConfigStorage;
import com.ralvevex.app4362.model.settings.NavigationItem;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;
import com.ralvevex.app4362.util.ListParameterizedType;
import com.ralvevex.app4362.util.Utils;
import com.google.gson.Gson;

import dagger.Provides;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@dagger.Module
public class MenuConfigStorageModule {

    /**
     * Preference keys under which the two JSON strings are kept. Changing either key makes
     * previously saved data unreachable.
     */
    private static final String MENU_CONFIG_PREF = "MENU_CONFIG_PREF";
    private static final String NAVIGATION_ITEMS_PREF = "NAVIGATION_ITEMS_PREF";

    @Provides
    @Singleton
    MenuConfigStorage provideMenuConfigStorage(final SharedPreferences sharedPreferences, final Gson gson) {
        // The anonymous implementation closes over the injected preferences and Gson. Its two
        // fields act as a lazy cache that lives as long as this singleton does.
        return new MenuConfigStorage() {

            private MenuConfig mMenuConfig;
            private List<NavigationItem> mNavigationItems;

            // The config is stored before its items, and both go to memory and to preferences.
            // menuConfig.getNavigationItems() must not return null, because addAll throws on a
            // null collection.
            @Override
            public void store(MenuConfig menuConfig) {
                storeMenuConfig(menuConfig);
                storeNavigationItems(menuConfig.getNavigationItems());
            }

            // navigationItems() runs first, so a call here can load both cached fields from
            // preferences. The result is true only when a config exists and at least one item was
            // restored or stored.
            @Override
            public boolean isValid() {
                List<NavigationItem> navigationItems = navigationItems();
                return menuConfig() != null && !Utils.isEmpty(navigationItems);
            }

            private void storeMenuConfig(MenuConfig menuConfig) {
                mMenuConfig = menuConfig;
                storeJsonObject(menuConfig, MENU_CONFIG_PREF);
            }

            private void storeNavigationItems(List<NavigationItem> navigationItems) {
                // The items are copied into a fresh list, so adding to or removing from the
                // caller's list later does not change the cache. The copy, not the original, is
                // what gets serialized.
                mNavigationItems = new ArrayList<>();
                mNavigationItems.addAll(navigationItems);

                storeJsonObject(mNavigationItems, NAVIGATION_ITEMS_PREF);
            }

            @Override
            public MenuConfig menuConfig() {
                // Runs only while nothing is cached. If the key is absent, getString yields null,
                // Gson returns null, and the next call tries again.
                if (mMenuConfig == null) {
                    mMenuConfig = restoreJsonObject(MENU_CONFIG_PREF, MenuConfig.class);
                }

                return mMenuConfig;
            }

            @Override
            public List<NavigationItem> navigationItems() {
                // After this block the cache is never null. If nothing usable is restored, it
                // stays an empty list, and later calls do not reread preferences.
                if (mNavigationItems == null) {
                    mNavigationItems = new ArrayList<>();

                    List<NavigationItem> restoredItems = restoreJsonList(NAVIGATION_ITEMS_PREF, NavigationItem.class);
                    if (!Utils.isEmpty(restoredItems)) {
                        mNavigationItems.addAll(restoredItems);
                    }
                }

                return mNavigationItems;
            }

            @Override
            public String findNavigationItemTitleByType(int type) {
                // Returns the name of the first item whose type matches. It returns null when none
                // matches or when the list has not yet been loaded.
                if (mNavigationItems != null) {
                    for (NavigationItem item : mNavigationItems) {
                        if (item.type() == type) {
                            return item.name();
                        }
                    }
                }

                return null;
            }

            @Override
            public String findNavigationItemTitleById(int id) {
                if (mNavigationItems != null) {
                    for (NavigationItem item : mNavigationItems) {
                        if (item.itemId() == id) {
                            return item.name();
                        }
                    }
                }

                return null;
            }

            @Override
            public Integer findNavigationItemId(int navigationItemType) {
                // Same scan by type as the title lookup, but returns the item id. When there is no
                // match or no loaded list, it returns -1 instead of null.
                if (mNavigationItems != null) {
                    for (NavigationItem item : mNavigationItems) {
                        if (item.type() == navigationItemType) {
                            return item.itemId();
                        }
                    }
                }

                return -1;
            }

            private void storeJsonObject(Object object, String prefKey) {
                String objectJson = gson.toJson(object);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after the store sees the new value.
                sharedPreferences.edit().putString(prefKey, objectJson).apply();
            }

            private <T> T restoreJsonObject(String prefKey, Class<T> clazz) {
                String objectJson = sharedPreferences.getString(prefKey, null);
                return gson.fromJson(objectJson, clazz);
            }

            private <T> List<T> restoreJsonList(String prefKey, Class<T> elementClass) {
                // A ListParameterizedType built from the element class tells Gson to produce a
                // List of that class instead of untyped maps.
                String listJson = sharedPreferences.getString(prefKey, "");
                Type listType = new ListParameterizedType(elementClass);
                return gson.fromJson(listJson, listType);
            }
        };
    }
}
