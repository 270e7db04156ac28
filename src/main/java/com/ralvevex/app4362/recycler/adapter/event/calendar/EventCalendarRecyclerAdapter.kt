/*
 * Lists Event items in a RecyclerView and reports row clicks to the listener as event ids. Holders
 * come from the menu controller's main template rather than a layout fixed here, so the rows look
 * however that template builds them. setEvents replaces the list and redraws all rows.
 */
package com.ralvevex.app4362.recycler.adapter.event.calendar

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.recycler.holder.event.calendar.BaseEventCalendarItemViewHolder

import timber.log.Timber

class EventCalendarRecyclerAdapter(private val menuController: MenuController,
                                   private val onCalendarEventItemClickListener: OnCalendarEventItemClickListener)
    : RecyclerView.Adapter<BaseEventCalendarItemViewHolder>() {

    interface OnCalendarEventItemClickListener {

        fun onCalendarEventItemClick(eventId: Long)
    }

    /**
     * The adapter's own list, filled by setEvents; positions index into it.
     */
    private val events = mutableListOf<Event>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventCalendarItemViewHolder {
        // viewType is ignored, so every holder is built the same way.
        return menuController.mainTemplate.createCalendarRecyclerViewHolder(menuController, parent)
    }

    override fun onBindViewHolder(holder: BaseEventCalendarItemViewHolder, position: Int) {
        holder.bind(events[position])
        // The listener is set again on each bind because holders are reused for other positions;
        // only the event id leaves the adapter.
        holder.itemView.setOnClickListener {
            Timber.d("onCalendarEventItemClick")
            onCalendarEventItemClickListener.onCalendarEventItemClick(events[position].id)
        }
    }

    override fun getItemCount() = events.size

    fun setEvents(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }
}
