package com.ralvevex.app4362.model.booking

import com.google.gson.annotations.SerializedName
import com.ralvevex.app4362.model.Price
import java.io.Serializable

/**
 * A bookable service; duration in minutes. oldPrices is set only on a copy discounted by a
 * coupon, and holds the prices before the discount. Serializable, so a CalendarItem can be
 * parceled.
 */
data class BookingService(@SerializedName("id") val id: Int,
                          @SerializedName("title") val title: String?,
                          @SerializedName("image") val image: String?,
                          @SerializedName("duration") val duration: Int,
                          @SerializedName("prices") val prices: List<Price>,
                          @SerializedName("oldPrices") val oldPrices: List<Price>?,
                          @SerializedName("deposits") val deposits: List<Price>,
                          @SerializedName("isGroupAppointment") val isGroupAppointment: Boolean,
                          @SerializedName("additionalServices") val additionalServices: List<AdditionalService>) : Serializable
