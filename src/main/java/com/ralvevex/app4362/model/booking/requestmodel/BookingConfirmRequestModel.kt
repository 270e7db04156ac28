package com.ralvevex.app4362.model.booking.requestmodel

import com.google.gson.annotations.SerializedName
import com.ralvevex.app4362.model.booking.AppointmentType
import com.ralvevex.app4362.model.booking.payment.BookingPaymentInfo

/**
 * The body of a booking request (v2/bookings). A null coupon is not sent.
 */
class BookingConfirmRequestModel(@SerializedName("type") val type: AppointmentType,
                                 @SerializedName("comment") val comment: String,
                                 @SerializedName("coupon") val coupon: String?,
                                 @SerializedName("paymentInfo") val paymentInfo: BookingPaymentInfo,
                                 @SerializedName("services") val services: List<BookingConfirmModel>)
