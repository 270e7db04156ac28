/*
 * Another variant of the category screen that supplies its own layout and adapter. After the base
 * setup, it initialises a custom toolbar layout alongside the standard toolbar.
 */
package com.ralvevex.app4362.fragment.booking.category

import android.os.Bundle
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.recycler.adapter.booking.category.SubstanceBookingCategoryAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

import timber.log.Timber

class SubstanceBookingCategoryFragment : BaseBookingCategoryFragment() {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Runs after super.onViewCreated, so menuController and the toolbar are already bound.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_booking_category_substance
    }

    override fun recyclerAdapter(): SubstanceBookingCategoryAdapter {
        return SubstanceBookingCategoryAdapter(menuController)
    }

    override fun setToolbarTitle(title: String) {
        // The title goes to the custom toolbar layout rather than to the plain toolbar, so the
        // title chosen in onResume appears there.
        substanceToolbar.title = title
    }

    companion object {
        fun newInstance(): SubstanceBookingCategoryFragment {
            return SubstanceBookingCategoryFragment()
        }
    }
}
