/*
 * Stores a MenuConfig and answers navigation-item lookups by type or id. DaggerInjector builds one
 * cached instance from SharedPreferences and Gson.
 */
package com.ralvevex.app4362.component;

import com.ralvevex.app4362.model.settings.NavigationItem;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;

import java.util.List;

public interface MenuConfigStorage {

    void store(MenuConfig menuConfig);

    MenuConfig menuConfig();

    List<NavigationItem> navigationItems();

    Integer findNavigationItemId(int type);

    String findNavigationItemTitleById(int id);

    String findNavigationItemTitleByType(int type);

    boolean isValid();

}
