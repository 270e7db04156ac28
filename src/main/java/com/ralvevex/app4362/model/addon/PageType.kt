package com.ralvevex.app4362.model.addon

import com.google.gson.annotations.SerializedName

/**
 * How an add-on page shows its tabs: as a tab strip, or only its first tab without a strip.
 */
enum class PageType {
    @SerializedName("0")
    TABS,
    @SerializedName("1")
    ONE_PAGE
}
