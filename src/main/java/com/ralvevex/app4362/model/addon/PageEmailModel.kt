package com.ralvevex.app4362.model.addon

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to email the chosen sections of an add-on page to an address.
 */
class PageEmailModel(@SerializedName("email") val email: String,
                     @SerializedName("sectionIds") val sectionIds: List<Int>)
