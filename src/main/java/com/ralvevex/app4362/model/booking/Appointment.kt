package com.ralvevex.app4362.model.booking

import com.google.gson.annotations.SerializedName

/**
 * The booking data of one service: whether it is a group appointment, how long it lasts (minutes)
 * and which staff can perform it.
 */
class Appointment(@SerializedName("isGroupAppointment") val isGroupAppointment: Boolean,
                  @SerializedName("serviceDuration") val serviceDuration: Int,
                  @SerializedName("staffs") val staffs: List<Staff>)
