package com.ralvevex.app4362.model.settings.menu;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of main menu: ESSENTIAL is the sliding (Blueberry) menu, SUBSTANCE the drawer.
 */
public enum MenuType {
    @SerializedName("0")
    ESSENTIAL,
    @SerializedName("1")
    SUBSTANCE
}
