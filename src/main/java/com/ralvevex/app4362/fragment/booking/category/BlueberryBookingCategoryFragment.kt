/*
 * A variant of the category screen that supplies its own layout and adapter and writes the title
 * straight onto the shared toolbar. After the base setup, it styles that toolbar together with an
 * extra status-bar view.
 */
package com.ralvevex.app4362.fragment.booking.category

import android.os.Bundle
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.recycler.adapter.booking.category.BlueberryBookingCategoryAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view

import timber.log.Timber

class BlueberryBookingCategoryFragment : BaseBookingCategoryFragment() {

    private val statusBar: View by view(R.id.statusbar_view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calling super first means menuController and the base views are ready before the toolbar
        // helper uses them.
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_booking_category_blueberry
    }

    override fun recyclerAdapter(): BlueberryBookingCategoryAdapter {
        return BlueberryBookingCategoryAdapter(menuController)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    companion object {
        private val TAG = "BlueberryBookingCategoryFragment"

        /**
         * Creates an instance with no arguments bundle.
         */
        fun newInstance(): BlueberryBookingCategoryFragment {
            return BlueberryBookingCategoryFragment()
        }
    }
}
