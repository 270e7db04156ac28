/*
 * Event list row for finished events, and also the parent of the default row. On top of the base
 * title and image, it fills the description, the formatted start date and the address. It also
 * adds share and location click handlers that pass the whole event to the adapter's listeners.
 */
package com.ralvevex.app4362.recycler.holder.event.list

import android.support.annotation.CallSuper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app4362.util.MultiplyClickPreventor
import com.ralvevex.app4362.util.getDefaultDate

import timber.log.Timber

open class EventFinishedBlueberryViewHolder(itemView: View,
                                            menuController: MenuController,
                                            onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
                                            onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
) : BaseEventViewHolder(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener) {

    private val descriptionView: TextView = itemView.findViewById(R.id.description)!!
    private val dateView: TextView = itemView.findViewById(R.id.date)!!
    private val shareContainer: LinearLayout = itemView.findViewById(R.id.container_share)!!
    private val locationContainer: LinearLayout = itemView.findViewById(R.id.container_location)!!

    /**
     * Marked CallSuper so the default row, which extends this class, keeps this text binding when
     * it overrides bind.
     */
    @CallSuper
    override fun bind(event: Event) {
        super.bind(event)
        descriptionView.text = event.description
        dateView.text = getDefaultDate(event.startDate)
        locationView.text = event.location.address()
    }

    override fun initListeners(event: Event) {
        super.initListeners(event)

        shareContainer.setOnClickListener {
            Timber.d("onShareClicked")
            // MultiplyClickPreventor receives the container before the share listener runs, and
            // the location handler below follows the same order.
            MultiplyClickPreventor.prevent(shareContainer)
            onEventShareItemClickListener.onEventShareItemClick(event)
        }

        locationContainer.setOnClickListener {
            Timber.d("onLocationClicked")
            MultiplyClickPreventor.prevent(locationContainer)
            onEventLocationClickListener.onEventLocationClick(event)
        }
    }
}
