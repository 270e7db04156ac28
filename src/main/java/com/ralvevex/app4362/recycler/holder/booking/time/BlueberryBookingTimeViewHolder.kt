/*
 * Time-slot row that only shows a LocalTime formatted by getDefaultTime. It keeps no selection
 * state, unlike the other booking time holder.
 */
package com.ralvevex.app4362.recycler.holder.booking.time

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.getDefaultTime
import com.ralvevex.app4362.util.extension.android.view

import org.joda.time.LocalTime

class BlueberryBookingTimeViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    private val timeView: TextView by view(R.id.time)

    fun bind(localTime: LocalTime) {
        timeView.text = localTime.getDefaultTime()
    }
}
