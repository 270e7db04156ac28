/*
 * Base view holder for calendar event rows. It looks up the name and location text views once, at
 * construction. bind fills them, and subclasses extend bind with their own styling.
 */
package com.ralvevex.app4362.recycler.holder.event.calendar

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.event.Event

abstract class BaseEventCalendarItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameView: TextView = itemView.findViewById(R.id.name)!!
    private val locationView: TextView = itemView.findViewById(R.id.location_text)!!

    @CallSuper
    open fun bind(event: Event) {
        nameView.text = event.name
        locationView.text = event.location.address()
    }
}
