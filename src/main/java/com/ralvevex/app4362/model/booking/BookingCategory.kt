package com.ralvevex.app4362.model.booking

import com.google.gson.annotations.SerializedName

/**
 * A category of booking services; hidden categories are not listed.
 */
class BookingCategory(@SerializedName("id") val id: Int,
                      @SerializedName("title") val title: String?,
                      @SerializedName("image") val image: String?,
                      @SerializedName("isVisible") val isVisible: Boolean)
