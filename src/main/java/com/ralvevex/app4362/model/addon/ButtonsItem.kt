package com.ralvevex.app4362.model.addon

import com.google.gson.annotations.SerializedName

/**
 * A link of a page section, shown as a button or as a text link.
 */
class ButtonsItem(@SerializedName("name") val name: String?,
                  @SerializedName("url") val url: String?)
