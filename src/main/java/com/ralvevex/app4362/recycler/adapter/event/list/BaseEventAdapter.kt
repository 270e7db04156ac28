package com.ralvevex.app4362.recycler.adapter.event.list

import android.support.v7.widget.RecyclerView

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.recycler.holder.event.list.BaseEventViewHolder

import org.joda.time.LocalDateTime

/**
 * Event list. Subclasses pick the theme's row for each event; a tap on a row goes to
 * onEventItemClickListener, the row's own buttons to the other listeners.
 */
abstract class BaseEventAdapter(protected val menuController: MenuController,
                                protected val onEventItemClickListener: OnEventItemClickListener,
                                protected val onEventShareItemClickListener: OnEventShareItemClickListener,
                                protected val onEventAttendItemClickListener: OnEventAttendItemClickListener,
                                protected val onEventLocationClickListener: OnEventLocationClickListener)
    : RecyclerView.Adapter<BaseEventViewHolder>() {

    interface OnEventItemClickListener {
        fun onEventItemClick(eventId: Long)
    }

    interface OnEventShareItemClickListener {
        fun onEventShareItemClick(event: Event)
    }

    interface OnEventAttendItemClickListener {
        fun onEventAttendItemClick(eventId: Long, isSubscribe: Boolean)
    }

    interface OnEventLocationClickListener {
        fun onEventLocationClick(event: Event)
    }

    protected val events = mutableListOf<Event>()

    override fun onBindViewHolder(holder: BaseEventViewHolder, position: Int) {
        holder.bind(events[position])
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) onEventItemClickListener.onEventItemClick(events[current].id)
        }
    }

    override fun getItemCount() = events.size

    /** Replaces all events. */
    fun setEvents(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    /** Appends the next page. */
    fun addEvents(events: List<Event>) {
        val start = this.events.size
        this.events.addAll(events)
        notifyItemRangeInserted(start, events.size)
    }

    /** Flips the attend state of the event with this id, after the server accepted the change. */
    fun updateEvent(eventId: Long) {
        val index = events.indexOfFirst { it.id == eventId }
        if (index < 0) return
        val event = events[index]
        events[index] = event.copy(canSubscribe = !event.canSubscribe, isSubscribed = !event.isSubscribed)
        notifyItemChanged(index)
    }

    /** Without an end date an event is over one day after its start. */
    protected fun isFinished(event: Event): Boolean =
            event.endDate == null && event.startDate.plusDays(1).isBefore(LocalDateTime.now())
                    || event.endDate != null && event.endDate.isBefore(LocalDateTime.now())
}
