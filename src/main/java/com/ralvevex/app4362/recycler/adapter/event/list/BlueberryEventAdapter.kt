/*
 * Picks between two Blueberry row layouts for each event. getItemViewType asks the base class's
 * isFinished about the event at that position, and onCreateViewHolder inflates the finished or the
 * default row for the returned type. Only the default holder receives the attend listener; both
 * holders get the menu controller and the share and location listeners. Binding and the tap on the
 * whole row stay in BaseEventAdapter.
 */
package com.ralvevex.app4362.recycler.adapter.event.list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.event.list.BaseEventViewHolder
import com.ralvevex.app4362.recycler.holder.event.list.EventDefaultBlueberryViewHolder
import com.ralvevex.app4362.recycler.holder.event.list.EventFinishedBlueberryViewHolder

/**
 * Finished events get a row without the attend button.
 */
class BlueberryEventAdapter(menuController: MenuController,
                            onEventItemClickListener: OnEventItemClickListener,
                            onEventShareItemClickListener: OnEventShareItemClickListener,
                            onEventAttendItemClickListener: OnEventAttendItemClickListener,
                            onEventLocationClickListener: OnEventLocationClickListener)
    : BaseEventAdapter(menuController, onEventItemClickListener, onEventShareItemClickListener,
        onEventAttendItemClickListener, onEventLocationClickListener) {

    /**
     * isFinished compares against the current clock on every call. An event that ends while it is
     * on screen keeps its default row until that position is bound again.
     */
    override fun getItemViewType(position: Int) = if (isFinished(events[position])) VIEW_TYPE_FINISHED else VIEW_TYPE_DEFAULT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_FINISHED) {
            EventFinishedBlueberryViewHolder(inflater.inflate(R.layout.item_event_finished_blueberry, parent, false),
                    menuController, onEventShareItemClickListener, onEventLocationClickListener)
        } else {
            EventDefaultBlueberryViewHolder(inflater.inflate(R.layout.item_event_blueberry, parent, false),
                    menuController, onEventShareItemClickListener, onEventAttendItemClickListener, onEventLocationClickListener)
        }
    }

    /**
     * onCreateViewHolder sends any type other than VIEW_TYPE_FINISHED to the default row, so these
     * two values only need to differ.
     */
    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_FINISHED = 1
    }
}
