/*
 * Menu entry read by Gson with a type number, a display name and an item id; the type is meant to
 * be compared against MenuType. MIN and MAX bound that range at 0 and 10, matching FEED and
 * ADDONS.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

public class NavigationItem {

    @SerializedName("type")
    private int mType;

    @SerializedName("name")
    private String mName;

    @SerializedName("itemId")
    private int mItemId;

    /**
     * Static fields are skipped by Gson, and transient marks them again, so these never appear in
     * the JSON.
     */
    public static final transient int MIN_MENU_TYPE_VALUE = 0;
    public static final transient int MAX_MENU_TYPE_VALUE = 10;

    /**
     * Compare the result with MenuType, for example 4 means GALLERY; no range check is made here.
     */
    public int type() {
        return mType;
    }

    public String name() {
        return mName;
    }

    public int itemId() {
        return mItemId;
    }

    @Override
    public String toString() {
        return NavigationItem.class.getSimpleName() + ", type<" + mType + ">, name<" + mName + ">, "
                + "itemId<" + mItemId + ">";
    }

    /**
     * Eleven constants running from 0 to 10 with no gaps, which is the range MIN_MENU_TYPE_VALUE
     * and MAX_MENU_TYPE_VALUE describe.
     */
    public interface MenuType {
        int FEED = 0;
        int SHOP = 1;
        int MY_ACCOUNT = 2;
        int ABOUT = 3;
        int GALLERY = 4;
        int CHAT = 5;
        int MY_SETTINGS = 6;
        int BOOKING = 7;
        int EVENTS = 8;
        int TOURS = 9;
        int ADDONS = 10;
    }
}
