/*
 * Shows an event's details in the substance style, with a custom toolbar, a date-prefixed location
 * line, an attend button styled by subscription state, and share and map taps. The overrides of
 * initViews, fillData and setListeners each run the base version first and then add their own
 * work. Both the initial setup and the subscribe and unsubscribe callbacks style the attend button
 * through initContainerAttend, so the two looks stay the same wherever they are applied.
 * newInstance passes the event id in the fragment arguments.
 */
package com.ralvevex.app4362.fragment.events.details

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.maps.MapActivity
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.util.MultiplyClickPreventor
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.util.stylefactory.substanceButtonStrokeBg
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout
import timber.log.Timber

class SubstanceEventDetailsFragment : BaseEventDetailsFragment() {

    private val substanceToolbar by view<SubstanceToolbarLayout>(R.id.substance_toolbar)
    private val share by view<ImageView>(R.id.share)

    override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
        super.onViewCreated(view, savedInstanceState)
    }

	@SuppressLint("SetTextI18n")
    override fun fillData(event: Event) {
        super.fillData(event)
        // Prefixes the address with the start date formatted as "MMM dd", giving text such as "Mar
        // 05, " followed by the address.
        locationView.text = "${event.startDate.toString("MMM dd")}, ${event.location.address()}"
    }

    override fun initViews(event: Event) {
        super.initViews(event)
        // Subscribed events get the filled brand-gradient background with white text, and others
        // get the stroked outline with the substance text color.
        if (event.isSubscribed) {
            initContainerAttend(
                    substanceButtonBg(resources, menuController.brandGradient),
                    R.drawable.ic_event_substance_attended,
                    R.string.ATTENDING,
                    Color.WHITE
            )
        } else {
            initContainerAttend(
                    substanceButtonStrokeBg(resources, menuController.brandGradient),
                    R.drawable.ic_event_substance_attend,
                    R.string.ATTEND,
                    ContextCompat.getColor(context!!, R.color.text_primary_substance)
            )
        }
    }

    override fun setListeners(event: Event) {
        super.setListeners(event)
        share.setOnClickListener {
            Timber.d("onShareClicked")
            // Blocks repeated taps on the share icon before the presenter shares the event.
            MultiplyClickPreventor.prevent(share)
            presenter.shareEvent(this, event)
        }
        locationView.setOnClickListener {
            Timber.d("onLocationClicked")
            MultiplyClickPreventor.prevent(locationView)
            // Opens the map screen at the event's location, passing 1 through unchanged.
            MapActivity.start(context, event.location, 1)
        }
    }

    /**
     * Sets the background, icon, label and text color together so the attend container never mixes
     * the two looks. The context!! calls throw if the fragment is not attached.
     */
    private fun initContainerAttend(bgContainerAttend: StateListDrawable,
                                    @DrawableRes attendIcon: Int,
                                    @StringRes attendText: Int,
                                    attendColor: Int) {
        containerAttend.background = bgContainerAttend
        attendIconView.setImageDrawable(ContextCompat.getDrawable(context!!, attendIcon))
        attendTextView.text = attendTextView.context.getString(attendText)
        attendTextView.setTextColor(attendColor)
    }

    /**
     * Switches the attend button to the attending look, the same as the subscribed branch of
     * initViews.
     */
    override fun onSubscribeSuccess() {
        initContainerAttend(
                substanceButtonBg(resources, menuController.brandGradient),
                R.drawable.ic_event_substance_attended,
                R.string.ATTENDING,
                Color.WHITE
        )
    }

    /**
     * Switches the attend button back to the outlined attend look, the same as the unsubscribed
     * branch of initViews.
     */
    override fun onUnSubscribeSuccess() {
        initContainerAttend(
                substanceButtonStrokeBg(resources, menuController.brandGradient),
                R.drawable.ic_event_substance_attend,
                R.string.ATTEND,
                ContextCompat.getColor(context!!, R.color.text_primary_substance)
        )
    }

    override val layoutRes get() = R.layout.fragment_event_details_substance

    companion object {

        private val TAG = SubstanceEventDetailsFragment::class.java.name

        fun newInstance(eventId: Long): SubstanceEventDetailsFragment {
            val fragment = SubstanceEventDetailsFragment()

            val bundle = Bundle()
            // Stores the id under "EXTRA_EVENT_ID" in the arguments bundle, which Android keeps
            // when the fragment is re-created.
            bundle.putLong("EXTRA_EVENT_ID", eventId)
            fragment.arguments = bundle

            return fragment
        }
    }
}
