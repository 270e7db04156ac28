/*
 * Event list row that extends the finished-event row with an attend button. bind first runs the
 * full finished-row binding, then styles the attend container from the subscription state and
 * decides whether to show it. The click listener added in initListeners reports the opposite of
 * the current subscription state.
 */
package com.ralvevex.app4362.recycler.holder.event.list

import android.graphics.Color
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
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.extension.android.setVisible

import timber.log.Timber

class EventDefaultBlueberryViewHolder(itemView: View,
                                      menuController: MenuController,
                                      onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
                                      private val onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
                                      onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
) : EventFinishedBlueberryViewHolder(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener) {

    private val containerAttend: LinearLayout = itemView.findViewById(R.id.container_attend)!!
    private val attendIconView: ImageView = itemView.findViewById(R.id.attend_icon)!!
    private val attendTextView: TextView = itemView.findViewById(R.id.attend_text)!!

    override fun bind(event: Event) {
        super.bind(event)

        val brandColor = menuController.brandColor
        ColorFilterHelper.colorifyBackgroundStroke(containerAttend, brandColor)

        // Subscribed rows get a brand-filled shape with a white icon and text. Other rows get a
        // white shape with brand-colored text and icon.
        if (event.isSubscribed) {
            initViews(brandColor, R.drawable.ic_event_blueberry_attended, R.string.ATTENDING, Color.WHITE)
        } else {
            initViews(Color.WHITE, R.drawable.ic_event_blueberry_attend, R.string.ATTEND, brandColor)
            // This tint must come after initViews, which replaces the icon drawable; tinting
            // earlier would color the drawable that is about to be discarded.
            ColorFilterHelper.colorifyDrawable(attendIconView.drawable, brandColor)
        }

        // Shown only when the two flags differ. canSubscribe true with isSubscribed false shows
        // ATTEND, and canSubscribe false with isSubscribed true shows ATTENDING. Both true or both
        // false hide the button.
        setVisible(containerAttend,
                event.canSubscribe && !event.isSubscribed || (!event.canSubscribe && event.isSubscribed)
        )
    }

    private fun initViews(attendShapeColor: Int, @DrawableRes attendIcon: Int, @StringRes attendText: Int, attendTextColor: Int) {
        ColorFilterHelper.colorifyBackgroundShape(containerAttend, attendShapeColor)
        attendIconView.setImageDrawable(ContextCompat.getDrawable(attendIconView.context, attendIcon))
        attendTextView.text = attendTextView.context.getString(attendText)
        attendTextView.setTextColor(attendTextColor)
    }

    override fun initListeners(event: Event) {
        super.initListeners(event)

        containerAttend.setOnClickListener {
            Timber.d("onAttendClicked")
            // The second argument is the requested new state; for example, a subscribed event
            // sends false.
            onEventAttendItemClickListener.onEventAttendItemClick(event.id, !event.isSubscribed)
        }
    }
}
