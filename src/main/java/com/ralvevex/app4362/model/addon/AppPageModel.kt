package com.ralvevex.app4362.model.addon

import com.google.gson.annotations.SerializedName

/**
 * The configuration of an add-on page (AppPage/Config): its layout, its tabs, and whether its
 * sections can be shared by email.
 */
class AppPageModel(@SerializedName("viewType") val viewType: PageType,
                   @SerializedName("shareByEmail") val shareByEmail: Boolean,
                   @SerializedName("tabs") val tabs: List<TabsItem>) {

    override fun toString() = "AppPageModel(viewType=$viewType, shareByEmail=$shareByEmail, tabs=${tabs.map { it.id }})"
}
