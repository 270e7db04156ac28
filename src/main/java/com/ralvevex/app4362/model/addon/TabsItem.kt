package com.ralvevex.app4362.model.addon

import com.google.gson.annotations.SerializedName

/**
 * One tab of an add-on page; its sections are fetched by id.
 */
class TabsItem(@SerializedName("id") val id: Int,
               @SerializedName("name") val name: String?)
