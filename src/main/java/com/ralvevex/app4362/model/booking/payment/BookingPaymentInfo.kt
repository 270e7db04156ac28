package com.ralvevex.app4362.model.booking.payment

import com.google.gson.annotations.SerializedName

/**
 * The payment part of a booking request: the way of payment, its currency, and whether the full
 * price (true) or only the deposit (false) is paid.
 */
class BookingPaymentInfo(@SerializedName("paymentType") val paymentType: PaymentType,
                         @SerializedName("currencyId") val currencyId: Int,
                         @SerializedName("isFull") val isFull: Boolean)
