/*
 * Inflates a menu resource into a PopupMenu anchored on a view, can show or hide single items by
 * id, then attaches the click listener and shows the popup.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.support.annotation.MenuRes;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

public class PopupMenuHelper {

    public static void show(@MenuRes int menuRes, View anchor, PopupMenu.OnMenuItemClickListener popupMenuListener) {
        // Passing null means every item keeps the visibility set in the menu resource.
        show(menuRes, anchor, popupMenuListener, null);
    }

    public static void show(@MenuRes int menuRes, View anchor, PopupMenu.OnMenuItemClickListener popupMenuListener,
                            List<Pair<Integer, Boolean>> itemsDisplaying) {

        Context context = anchor.getContext();
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.inflate(menuRes);
        if (null != itemsDisplaying) {
            Menu menu = popupMenu.getMenu();
            // Each pair holds a menu item id and whether that item is visible; a later pair for
            // the same id wins.
            for (Pair<Integer, Boolean> displayingItem : itemsDisplaying) {
                int menuItemId = displayingItem.first;
                boolean isDisplayingAllowed = displayingItem.second;
                // Each id must exist in menuRes, because the found item is used without a null
                // check.
                MenuItem menuItem = menu.findItem(menuItemId);
                menuItem.setVisible(isDisplayingAllowed);
            }
        }
        popupMenu.setOnMenuItemClickListener(popupMenuListener);
        popupMenu.show();
    }

}
