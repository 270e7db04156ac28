/*
 * Shows a string list as a horizontally scrolling row in a bottom sheet and reports which item the
 * user tapped. The caller must call setData before the sheet's view is created, because
 * onViewCreated reads the list back out of the fragment arguments. It must also call
 * setOnPanelItemClickListener before any tap. A tap goes from the adapter to
 * onProfileEditBirthClick, which passes the position on and then closes the sheet.
 */
package com.ralvevex.app4362.fragment.account.editprofile

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.booking.services.SubstanceBookingAdditionalServicesPanelFragment
import com.ralvevex.app4362.recycler.adapter.profileedit.SubstanceProfileEditBirthAdapter
import com.ralvevex.app4362.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.extension.android.view
import timber.log.Timber

class SubstanceProfileEditBirthPanel : BottomSheetDialogFragment(), SubstanceProfileEditBirthAdapter.OnProfileEditBirthClickListener {

    private val recyclerData: RecyclerView by view(R.id.recycler_birth_data)
    /**
     * Lateinit and only set by setOnPanelItemClickListener, so a tap before a listener is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onPanelItemClickListener: OnPanelItemClickListener
    private lateinit var menuController: MenuController
    private lateinit var recyclerAdapter: SubstanceProfileEditBirthAdapter

    interface OnPanelItemClickListener {
        fun onPanelItemClick(position: Int)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d(SubstanceBookingAdditionalServicesPanelFragment.TAG, "onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_edit_birth_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        // Both !! throw if setData was never called, since the list only reaches this fragment
        // through its arguments.
        val listData: List<CharSequence> = arguments!!.getCharSequenceArrayList(EXTRA_LIST_DATA)!!
        // This runs after initRecyclerView, because recyclerAdapter is lateinit and only assigned
        // there.
        recyclerAdapter.setItems(listData)
    }

    private fun initRecyclerView() {
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring.
        recyclerData.setHasFixedSize(true)
        recyclerData.layoutManager =
                LinearLayoutManager(recyclerData.context, LinearLayoutManager.HORIZONTAL, false)
        // The panel is the adapter's click listener, so taps come back through
        // onProfileEditBirthClick.
        recyclerAdapter = SubstanceProfileEditBirthAdapter(this)
        recyclerData.addItemDecoration(HorizontalSpaceItemDecoration(recyclerData.context))
        recyclerData.adapter = recyclerAdapter
    }

    fun setOnPanelItemClickListener(onPanelItemClickListener: OnPanelItemClickListener) {
        this.onPanelItemClickListener = onPanelItemClickListener
    }

    fun setData(values: List<CharSequence>) {
        val bundle = Bundle()
        // The cast only succeeds if the list is an ArrayList at runtime. Storing the list in the
        // arguments bundle lets it be restored with the fragment.
        bundle.putCharSequenceArrayList(EXTRA_LIST_DATA, values as ArrayList<CharSequence>)
        this.arguments = bundle
    }

    override fun onProfileEditBirthClick(position: Int) {
        onPanelItemClickListener.onPanelItemClick(position)
        // The listener is called before the sheet is dismissed, so it sees the position while the
        // panel is still attached.
        dismiss()
    }

    companion object {
        @JvmStatic
        val TAG: String = SubstanceProfileEditBirthPanel::class.java.simpleName!!
        private const val EXTRA_LIST_DATA = "EXTRA_LIST_DATA"

        @JvmStatic
        fun newInstance() : SubstanceProfileEditBirthPanel {
            return SubstanceProfileEditBirthPanel()
        }
    }
}
