/*
 * Turns a minute count into a short readable duration using the H and MIN string resources.
 */
package com.ralvevex.app4362.util

import android.content.Context

import com.ralvevex.app4362.R

object DurationUtils {

    private val ONE_HOUR_DURATION = 60

    fun getBookingServiceDuration(context: Context, durationInMinutes: Int): String {
        // Values below 60, including zero and negatives, print as plain minutes.
        return if (durationInMinutes < ONE_HOUR_DURATION) {
            durationInMinutes.toString() + context.getString(R.string.MIN)
        } else {
            // For 135 this gives hours 2 and minutes 15, rendered as 2, the H text, a space, 15,
            // then the MIN text; 120 prints just 2 and the H text.
            val hours = durationInMinutes / ONE_HOUR_DURATION
            val minutes = durationInMinutes % ONE_HOUR_DURATION
            if (minutes == 0) {
                hours.toString() + context.getString(R.string.H)
            } else {
                "$hours${context.getString(R.string.H)} $minutes${context.getString(R.string.MIN)}"
            }
        }
    }
}
