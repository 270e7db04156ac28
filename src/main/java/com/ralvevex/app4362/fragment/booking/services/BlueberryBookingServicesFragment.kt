/*
 * A Blueberry-styled screen for choosing a booking service. It supplies its own layout, styles the
 * toolbar and status bar, and builds a BlueberryBookingServiceAdapter that reports clicks back to
 * it. Additional-service clicks go to the presenter, which keeps the chosen ids. The next-button
 * click then sends the presenter's service id and those ids to the booking calendar. Instances
 * come from newInstance, which stores the category id in the arguments.
 */
package com.ralvevex.app4362.fragment.booking.services

import android.os.Bundle
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.recycler.adapter.booking.service.BlueberryBookingServiceAdapter
import com.ralvevex.app4362.recycler.adapter.booking.service.additionalservice.BaseAdditionalServiceAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view

import timber.log.Timber

class BlueberryBookingServicesFragment : BaseBookingServicesFragment(),
        BlueberryBookingServiceAdapter.OnBookingServiceNextButtonClickListener,
        BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener {

    /**
     * Bound through the view delegate to R.id.status_bar and read only in onViewCreated, where it
     * is handed to the toolbar styling.
     */
    private val statusBar: View by view(R.id.status_bar)

    override fun getLayoutRes() = R.layout.fragment_booking_service_blueberry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // This runs after super.onViewCreated, so any view setup done by the base class happens
        // first.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    /**
     * This fragment fills three of the adapter's parameters, since it implements both the
     * next-button and the additional-service click listeners.
     */
    override fun recyclerAdapter(): BlueberryBookingServiceAdapter
            = BlueberryBookingServiceAdapter(menuController, this, this, this)

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun onBookingServiceNextButtonClick() {
        Timber.d("onBookingServiceNextButtonClick")
        // serviceId is whatever the presenter last stored; in BookingServicesPresenter it starts
        // at NO_SERVICE_ID (-1).
        menuController.navigationController
                .goBookingCalendar(presenter.serviceId, presenter.getAdditionalServiceIds())
    }

    override fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean) {
        Timber.d("onAdditionalServiceItemClick, additionalServiceId = " + additionalServiceId)
        presenter.additionalServiceItemClick(additionalServiceId, isAdd)
    }

    companion object {
        private val TAG = BlueberryBookingServicesFragment::class.java.simpleName

        fun newInstance(categoryId: Int): BlueberryBookingServicesFragment {
            val fragment = BlueberryBookingServicesFragment()
            val bundle = Bundle()
            // Stored under the key EXTRA_CATEGORY_ID, so the fragment carries the category through
            // recreation in its arguments.
            bundle.putInt("EXTRA_CATEGORY_ID", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
