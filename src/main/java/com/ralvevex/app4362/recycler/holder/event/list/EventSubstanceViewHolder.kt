/*
 * Binds one event row in the substance-styled list: it shows the start date with the address,
 * styles the attend button for the subscribed or unsubscribed state, and shows either the attend
 * button or the finished marker. bind runs the base bind first, then applies styling through
 * initViews, then sets visibility from the subscription flags and dates. initListeners sends
 * share, location and attend taps to the constructor's listeners, each with the event passed to
 * that call.
 */
package com.ralvevex.app4362.recycler.holder.event.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app4362.util.MultiplyClickPreventor
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.util.stylefactory.substanceButtonStrokeBg

import org.joda.time.LocalDateTime

import timber.log.Timber

internal class EventSubstanceViewHolder(
        itemView: View,
        menuController: MenuController,
        onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
        private val onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
        onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
) : BaseEventViewHolder(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener) {

    private val share = itemView.findViewById<ImageView>(R.id.share)!!
    private val containerAttend = itemView.findViewById<LinearLayout>(R.id.container_attend)!!
    private val attendIconView = itemView.findViewById<ImageView>(R.id.attend_icon)!!
    private val attendTextView = itemView.findViewById<TextView>(R.id.attend_text)!!

    @SuppressLint("SetTextI18n")
    override fun bind(event: Event) {
        super.bind(event)
        // Joda formats the start date with the "MMM dd" pattern, a short month name and two-digit
        // day, then appends the address after a comma.
        locationView.text = event.startDate.toString("MMM dd") + ", " + event.location.address()
        // Subscribed rows get the filled gradient background, attended icon and white text; others
        // get the outlined background, attend icon and primary text colour.
        if (event.isSubscribed) {
            initViews(itemView.resources.substanceButtonBg(menuController.brandGradient),
                    R.drawable.ic_event_substance_attended,
                    R.string.ATTENDING,
                    Color.WHITE)
        } else {
            initViews(itemView.resources.substanceButtonStrokeBg(menuController.brandGradient),
                    R.drawable.ic_event_substance_attend,
                    R.string.ATTEND,
                    ContextCompat.getColor(itemView.context, R.color.text_primary_substance))
        }
        // With no end date an event counts as finished one day after its start: started 30 hours
        // ago it is finished, started 20 hours ago it is not. With an end date it is finished once
        // that moment has passed.
        val eventFinished = event.endDate == null && event.startDate.plusDays(1).isBefore(LocalDateTime.now())
                || event.endDate != null && event.endDate.isBefore(LocalDateTime.now())
        // The attend button shows only when exactly one of canSubscribe and isSubscribed is true
        // and the event is not finished; both true or both false hides it.
        containerAttend.setVisible((event.canSubscribe && !event.isSubscribed || !event.canSubscribe && event.isSubscribed) && !eventFinished)
        containerFinished.setVisible(eventFinished)
    }

    private fun initViews(bgContainerAttend: StateListDrawable, @DrawableRes attendIcon: Int, @StringRes attendText: Int, attendColor: Int) {
        containerAttend.background = bgContainerAttend
        attendIconView.setImageDrawable(ContextCompat.getDrawable(attendIconView.context, attendIcon))
        attendTextView.text = attendTextView.context.getString(attendText)
        attendTextView.setTextColor(attendColor)
    }

    override fun initListeners(event: Event) {
        super.initListeners(event)
        share.setOnClickListener {
            Timber.d("onShareClicked")
            MultiplyClickPreventor.prevent(share)
            onEventShareItemClickListener.onEventShareItemClick(event)
        }
        locationView.setOnClickListener {
            Timber.d("onLocationClicked")
            MultiplyClickPreventor.prevent(locationView)
            onEventLocationClickListener.onEventLocationClick(event)
        }
        containerAttend.setOnClickListener {
            Timber.d("onAttendClicked")
            // Passes the opposite of the subscription flag, the state the tap requests, as read
            // from the event given when the listener was set.
            onEventAttendItemClickListener.onEventAttendItemClick(event.id, !event.isSubscribed)
        }
    }
}
