/*
 * Shows a list of LocalTime values in a RecyclerView, one inflated row per time, each filled in by
 * its holder. The adapter handles no clicks, and setTimes replaces the whole list and redraws
 * every row.
 */
package com.ralvevex.app4362.recycler.adapter.booking.time

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.recycler.holder.booking.time.BlueberryBookingTimeViewHolder

import org.joda.time.LocalTime

class BlueberryBookingTimeAdapter : RecyclerView.Adapter<BlueberryBookingTimeViewHolder>() {

    /**
     * The adapter's own list, which setTimes clears and refills, so later changes to the caller's
     * list do not reach it.
     */
    private val times = mutableListOf<LocalTime>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryBookingTimeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_time_blueberry, parent, false)
        return BlueberryBookingTimeViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlueberryBookingTimeViewHolder, position: Int) {
        holder.bind(times[position])
    }

    override fun getItemCount() = times.size

    fun setTimes(times: List<LocalTime>) {
        this.times.clear()
        this.times.addAll(times)
        notifyDataSetChanged()
    }

}
