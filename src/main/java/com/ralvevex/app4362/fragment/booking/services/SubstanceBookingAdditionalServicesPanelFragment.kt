/*
 * A bottom-sheet dialog that shows the additional services in a horizontal list with a next button
 * and relays user actions to listeners set by its host. The host must call the three listener
 * setters and setAdditionalServices before the view is created. This is needed because
 * onViewCreated reads the arguments, and the click handlers and onDismiss use lateinit listeners
 * that throw if they are unset. Item clicks come from the adapter to this fragment and are passed
 * straight on. Dismissing the sheet reports a collapse.
 */
package com.ralvevex.app4362.fragment.booking.services

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.booking.AdditionalService
import com.ralvevex.app4362.recycler.adapter.booking.service.additionalservice.BaseAdditionalServiceAdapter
import com.ralvevex.app4362.recycler.adapter.booking.service.additionalservice.SubstanceAdditionalServiceAdapter
import com.ralvevex.app4362.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg

import timber.log.Timber

class SubstanceBookingAdditionalServicesPanelFragment : BottomSheetDialogFragment(),
        BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener {

    /**
     * Created in initAdditionalRecyclerView, so it is usable only once onViewCreated has started.
     */
    private lateinit var additionalRecyclerAdapter: SubstanceAdditionalServiceAdapter
    /**
     * Taken from the host activity in onAttach through CastHelper.castActivity, and used for the
     * button gradient and the adapter.
     */
    private lateinit var menuController: MenuController
    /**
     * The three listeners are set only through the public setters, and reading one before it is
     * set throws UninitializedPropertyAccessException.
     */
    private lateinit var onAdditionalServiceItemClickListener: OnAdditionalServiceItemClickListener
    private lateinit var onBookingServiceNextButtonClickListener: OnBookingServiceNextButtonClickListener
    private lateinit var onPanelCollapsedListener: OnPanelCollapsedListener

    private val recyclerAdditionalServices: RecyclerView by view(R.id.recycler_additional_services)
    private val nextButton: Button by view(R.id.next_button)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // This must be set before onViewCreated, which uses it both for the adapter and for the
        // button background.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_booking_additional_services_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created here, before the list is loaded into it below.
        initAdditionalRecyclerView()

        // The button background is built from the host's brand gradient.
        nextButton.background = nextButton.resources.substanceButtonBg(menuController.brandGradient)
        nextButton.setOnClickListener { onBookingServiceNextButtonClickListener.onBookingServiceNextButtonClicked() }

        // Both the arguments bundle and the list are asserted non-null, so a sheet shown without
        // setAdditionalServices throws a NullPointerException here.
        val additionalServices: List<AdditionalService> = arguments!!.getParcelableArrayList<AdditionalService>(EXTRA_ADDITIONAL_SERVICES)!!
        additionalRecyclerAdapter.setAdditionalServices(additionalServices)
        // Called right after the list is set, so it acts on the items just loaded each time the
        // view is created.
        additionalRecyclerAdapter.unSelectAll()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)

        // The host is told after the dialog's own dismiss handling has run.
        onPanelCollapsedListener.onPanelCollapsed()
    }

    override fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean) {
        Timber.d("onAdditionalServiceItemClick")
        // The call is relayed to the host's listener with the same id and flag.
        onAdditionalServiceItemClickListener.onAdditionalServiceItemClick(additionalServiceId, isAdd)
    }

    private fun initAdditionalRecyclerView() {
        // Declares that the list's size does not depend on adapter contents, so item changes need
        // not trigger a relayout of the RecyclerView itself.
        recyclerAdditionalServices.setHasFixedSize(true)
        recyclerAdditionalServices.layoutManager = LinearLayoutManager(recyclerAdditionalServices.context,
                LinearLayoutManager.HORIZONTAL, false)

        additionalRecyclerAdapter = SubstanceAdditionalServiceAdapter(menuController, this)
        // Adds spacing between the horizontal items; the decoration is built from the list's own
        // context.
        recyclerAdditionalServices.addItemDecoration(HorizontalSpaceItemDecoration(recyclerAdditionalServices.context))
        recyclerAdditionalServices.adapter = additionalRecyclerAdapter
    }

    fun setOnNextButtonClickListener(onBookingServiceNextButtonClickListener: OnBookingServiceNextButtonClickListener) {
        this.onBookingServiceNextButtonClickListener = onBookingServiceNextButtonClickListener
    }

    fun setOnAdditionalServiceClickListener(onAdditionalServiceItemClickListener: OnAdditionalServiceItemClickListener) {
        this.onAdditionalServiceItemClickListener = onAdditionalServiceItemClickListener
    }

    fun setOnPanelCollapsedListener(onPanelCollapsedListener: OnPanelCollapsedListener) {
        this.onPanelCollapsedListener = onPanelCollapsedListener
    }

    fun setAdditionalServices(additionalServices: List<AdditionalService>) {
        val bundle = Bundle()
        // Replaces any earlier arguments with a new bundle. The cast requires the list to be an
        // ArrayList at runtime, or it throws ClassCastException.
        bundle.putParcelableArrayList(EXTRA_ADDITIONAL_SERVICES, additionalServices as ArrayList<out Parcelable>?)
        arguments = bundle
    }

    interface OnBookingServiceNextButtonClickListener {
        fun onBookingServiceNextButtonClicked()
    }

    /**
     * This has the same shape as the adapter listener the class implements, but it is a separate
     * type that the host implements to receive the relayed clicks.
     */
    interface OnAdditionalServiceItemClickListener {
        fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean)
    }

    interface OnPanelCollapsedListener {
        fun onPanelCollapsed()
    }

    companion object {
        /**
         * This is the arguments key shared by setAdditionalServices, which writes it, and
         * onViewCreated, which reads it.
         */
        private val EXTRA_ADDITIONAL_SERVICES = "EXTRA_ADDITIONAL_SERVICES"

        val TAG: String = SubstanceBookingAdditionalServicesPanelFragment::class.java.simpleName!!

        /**
         * Returns a bare instance; the arguments and listeners are supplied afterwards through the
         * setters.
         */
        fun newInstance(): SubstanceBookingAdditionalServicesPanelFragment {
            return SubstanceBookingAdditionalServicesPanelFragment()
        }
    }
}
