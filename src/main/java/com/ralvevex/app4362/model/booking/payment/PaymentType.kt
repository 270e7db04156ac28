package com.ralvevex.app4362.model.booking.payment

import com.google.gson.annotations.SerializedName

/**
 * How a booking is paid.
 */
enum class PaymentType {
    @SerializedName("0")
    CASH,
    @SerializedName("1")
    CREDIT_CARD
}
