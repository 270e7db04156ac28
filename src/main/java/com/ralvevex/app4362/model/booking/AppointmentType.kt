package com.ralvevex.app4362.model.booking

import com.google.gson.annotations.SerializedName

/**
 * Whether a booking is for one client or for a group.
 */
enum class AppointmentType {
    @SerializedName("0")
    Individual,
    @SerializedName("1")
    Group
}
