/*
 * Leaves getItemViewType at its default, so every event gets the same Substance row and
 * onCreateViewHolder ignores viewType. Each holder receives the menu controller and the share,
 * attend and location listeners. The tap on the whole row is wired in
 * BaseEventAdapter.onBindViewHolder, and this class never calls isFinished itself.
 */
package com.ralvevex.app4362.recycler.adapter.event.list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.event.list.BaseEventViewHolder
import com.ralvevex.app4362.recycler.holder.event.list.EventSubstanceViewHolder

/**
 * One row type; the row itself hides the attend button of finished events.
 */
class SubstanceEventAdapter(menuController: MenuController,
                            onEventItemClickListener: OnEventItemClickListener,
                            onEventShareItemClickListener: OnEventShareItemClickListener,
                            onEventAttendItemClickListener: OnEventAttendItemClickListener,
                            onEventLocationClickListener: OnEventLocationClickListener)
    : BaseEventAdapter(menuController, onEventItemClickListener, onEventShareItemClickListener,
        onEventAttendItemClickListener, onEventLocationClickListener) {

    /**
     * Passing parent with attachToRoot false gives the row its layout params but leaves adding it
     * to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventViewHolder =
            EventSubstanceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event_substance, parent, false),
                    menuController, onEventShareItemClickListener, onEventAttendItemClickListener, onEventLocationClickListener)
}
