package com.ralvevex.app4362.model.settings.menu;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.settings.BrandGradient;
import com.ralvevex.app4362.model.settings.NavigationItem;
import com.ralvevex.app4362.util.ColorHelper;

import java.util.Collections;
import java.util.List;

/**
 * The menu configuration of the app (Config/Menu): the menu kind, its items (the first is the
 * start screen) and the brand colors.
 */
public class MenuConfig {

    @SerializedName("menuType")
    private MenuType mMenuType;

    @SerializedName("navigationItems")
    private List<NavigationItem> mNavigationItems;

    /**
     * The brand color, "#RRGGBB" (or "#RGB").
     */
    @SerializedName("color")
    private String mColor;

    @SerializedName("appColors")
    private List<String> mAppColors;

    @SerializedName("gradientStartColor")
    private String mGradientStartColor;

    @SerializedName("gradientEndColor")
    private String mGradientEndColor;

    @SerializedName("isProfileAvailable")
    private boolean mIsProfileAvailable;

    @SerializedName("isShopAvailable")
    private boolean mIsShopAvailable;

    public MenuType getMenuType() {
        return mMenuType;
    }

    /**
     * Never null: no items give an empty list.
     */
    public List<NavigationItem> getNavigationItems() {
        return mNavigationItems == null ? Collections.<NavigationItem>emptyList() : mNavigationItems;
    }

    /**
     * The brand color as a color int, or null when none is set.
     */
    public Integer parsedColor() {
        return mColor == null ? null : ColorHelper.parseColor(mColor);
    }

    public List<String> getAppColors() {
        return mAppColors;
    }

    public BrandGradient gradient() {
        return new BrandGradient(mGradientStartColor, mGradientEndColor);
    }

    public boolean isProfileAvailable() {
        return mIsProfileAvailable;
    }

    public boolean isShopAvailable() {
        return mIsShopAvailable;
    }
}
