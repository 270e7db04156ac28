package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * When an app popup shows: at app start (ANY) or when a page of the given kind opens.
 */
public enum TriggerType {
    @SerializedName("0")
    ANY,
    @SerializedName("1")
    FEED,
    @SerializedName("2")
    SHOP,
    @SerializedName("3")
    PROFILE,
    @SerializedName("4")
    ABOUT_US,
    @SerializedName("5")
    BOOKING,
    @SerializedName("6")
    EVENTS
}
