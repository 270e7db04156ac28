/*
 * Shows one event's details in the Blueberry style, layered on the shared base details fragment.
 * It styles the toolbar and status bar, then fills in the date and address. It draws the attend
 * button in one of two looks, chosen by whether the user is subscribed, and wires the share and
 * location rows. The presenter's subscribe and unsubscribe callbacks redraw the button with the
 * same two looks that initViews picks between, so the button tracks the presenter's state after
 * each toggle.
 */
package com.ralvevex.app4362.fragment.events.details

import android.graphics.Color
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.maps.MapActivity
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.MultiplyClickPreventor
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.getDefaultDate
import timber.log.Timber

class BlueberryEventDetailsFragment : BaseEventDetailsFragment() {

    companion object {
        /**
         * Builds the fragment with the event id stored in its arguments; the "EXTRA_EVENT_ID" key
         * must match the key that reads the id back.
         */
        fun newInstance(eventId: Long): BlueberryEventDetailsFragment {
            val args = Bundle().apply {
                putLong("EXTRA_EVENT_ID", eventId)
            }

            return BlueberryEventDetailsFragment().apply { arguments = args }
        }
    }

    private val statusBar: View by view(R.id.status_bar)
    private val dateView: TextView by view(R.id.date)
    private val containerShare: LinearLayout by view(R.id.container_share)
    private val containerLocation: LinearLayout by view(R.id.container_location)

    override val layoutRes get() = R.layout.fragment_event_details_blueberry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Styling runs before super.onViewCreated, so the toolbar and status bar already have
        // their look when the base setup runs.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun fillData(event: Event) {
        super.fillData(event)
        // The start date is formatted by getDefaultDate, and the location row shows the address
        // from the event's location.
        dateView.text = getDefaultDate(event.startDate)
        locationView.text = event.location.address()
    }

    override fun initViews(event: Event) {
        super.initViews(event)
        val brandColor = menuController.brandColor
        // The outline gets the brand color once here; the success callbacks below change only the
        // fill, icon and text.
        ColorFilterHelper.colorifyBackgroundStroke(containerAttend, brandColor)
        // A subscribed event gets a brand-color fill with white text and the attended icon.
        // Otherwise the button has a white fill with brand-color text, and the icon is tinted to
        // match.
        if (event.isSubscribed) {
            initAttendTextView(brandColor, R.drawable.ic_event_blueberry_attended,
                    R.string.ATTENDING, Color.WHITE)
        } else {
            initAttendTextView(Color.WHITE, R.drawable.ic_event_blueberry_attend,
                    R.string.ATTEND, brandColor)
            ColorFilterHelper.colorifyDrawable(attendIconView.drawable, brandColor)
        }
    }

    override fun setListeners(event: Event) {
        super.setListeners(event)
        containerShare.setOnClickListener {
            Timber.d("onShareClicked")
            MultiplyClickPreventor.prevent(containerShare)
            // The share is handed to the presenter, which keeps the helper so it can cancel the
            // task in onPause.
            presenter.shareEvent(this@BlueberryEventDetailsFragment, event)
        }
        containerLocation.setOnClickListener {
            Timber.d("onLocationClicked")
            MultiplyClickPreventor.prevent(containerLocation)
            // Opens the map for this event's location; the last argument is passed through to
            // MapActivity as it stands.
            MapActivity.start(context, event.location, 1)
        }
    }

    /**
     * Applies one look to the attend button: fill color, icon, label and text color. context!!
     * throws if the fragment is not attached when this runs.
     */
    private fun initAttendTextView(containerAttendColor: Int, @DrawableRes drawableRes: Int,
                                   @StringRes textRes: Int, textColor: Int) {
        ColorFilterHelper.colorifyBackgroundShape(containerAttend, containerAttendColor)
        attendIconView.setImageDrawable(ContextCompat.getDrawable(context!!, drawableRes))
        attendTextView.text = attendTextView.context.getString(textRes)
        attendTextView.setTextColor(textColor)
    }

    override fun onSubscribeSuccess() {
        // Mirrors the subscribed branch of initViews. The presenter has already flipped its cached
        // event before calling this.
        initAttendTextView(menuController.brandColor, R.drawable.ic_event_blueberry_attended,
                R.string.ATTENDING, Color.WHITE)
    }

    override fun onUnSubscribeSuccess() {
        val brandColor = menuController.brandColor
        // Mirrors the unsubscribed branch of initViews. The icon tint must follow
        // setImageDrawable, because the new drawable replaces the tinted one.
        initAttendTextView(Color.WHITE, R.drawable.ic_event_blueberry_attend,
                R.string.ATTEND, brandColor)
        ColorFilterHelper.colorifyDrawable(attendIconView.drawable, brandColor)
    }
}
