/*
 * Shows the booking service list with the substance toolbar. A chosen service either goes straight
 * to the booking calendar or opens a panel of additional services first. One panel fragment is
 * created in onViewCreated and reused for every click, and it reports back through the three
 * listener interfaces this class implements. The presenter holds the chosen service id and the
 * additional service ids that are passed to the calendar, and collapsing the panel resets that
 * selection.
 */
package com.ralvevex.app4362.fragment.booking.services

import android.os.Bundle
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.recycler.adapter.booking.service.SubstanceBookingServiceAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout
import timber.log.Timber

class SubstanceBookingServicesFragment : BaseBookingServicesFragment(),
        SubstanceBookingAdditionalServicesPanelFragment.OnBookingServiceNextButtonClickListener,
        SubstanceBookingAdditionalServicesPanelFragment.OnAdditionalServiceItemClickListener,
        SubstanceBookingAdditionalServicesPanelFragment.OnPanelCollapsedListener {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    /**
     * Created in onViewCreated, so item clicks and panel callbacks must not arrive before then;
     * because it is lateinit, any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var additionalServicePanelFragment: SubstanceBookingAdditionalServicesPanelFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)

        additionalServicePanelFragment = SubstanceBookingAdditionalServicesPanelFragment.newInstance()
        additionalServicePanelFragment.setOnNextButtonClickListener(this)
        additionalServicePanelFragment.setOnAdditionalServiceClickListener(this)
        additionalServicePanelFragment.setOnPanelCollapsedListener(this)
    }

    override fun recyclerAdapter() = SubstanceBookingServiceAdapter(menuController, this)

    override fun setToolbarTitle(title: String) = substanceToolbar.setTitle(title)

    /**
     * Navigation comes after the super call, so it reads presenter.serviceId and the additional
     * ids only once the base handling has run; that is why the emptiness check appears twice.
     */
    override fun onBookingServiceItemClick(bookingService: BookingService, position: Int) {
        // Only services with additional services open the panel. The others go straight on to the
        // calendar once the base handling below has selected them.
        if (!bookingService.additionalServices.isEmpty()) {
            // Additional picks from an earlier service are cleared before the panel opens, so
            // their ids do not carry over into this service's booking.
            presenter.clearAdditionalServices()
            additionalServicePanelFragment.show(fragmentManager, SubstanceBookingAdditionalServicesPanelFragment.TAG)
            additionalServicePanelFragment.setAdditionalServices(bookingService.additionalServices)
        }
        super.onBookingServiceItemClick(bookingService, position)
        if (bookingService.additionalServices.isEmpty()) {
            menuController.navigationController.goBookingCalendar(presenter.serviceId, presenter.getAdditionalServiceIds())
        }
    }

    override fun onBookingServiceNextButtonClicked() {
        // The panel is dismissed first, then the calendar receives the service id together with
        // whatever additional ids were toggled in the panel.
        additionalServicePanelFragment.dismiss()
        menuController.navigationController.goBookingCalendar(presenter.serviceId, presenter.getAdditionalServiceIds())
    }

    override fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean) {
        presenter.additionalServiceItemClick(additionalServiceId, isAdd)
    }

    /**
     * Closing the panel without pressing Next cancels the choice: serviceId goes back to -1 and
     * the list selection is cleared, so nothing stays chosen.
     */
    override fun onPanelCollapsed() {
        Timber.d("onPanelCollapsed")
        presenter.run {
            clearAdditionalServices()
            serviceId = -1
        }
        recyclerAdapter.unSelectAll()
    }

    override fun getLayoutRes() = R.layout.fragment_booking_service_substance

    companion object {
        private const val TAG = "SubstanceBookingServicesFragment"

        /**
         * The category id is stored under the key EXTRA_CATEGORY_ID, and whatever reads it back
         * must use exactly the same key.
         */
        fun newInstance(categoryId: Int) = SubstanceBookingServicesFragment().apply {
            arguments = Bundle().apply {
                putInt("EXTRA_CATEGORY_ID", categoryId)
            }
        }
    }
}
