/*
 * Substance-styled variant of the events list screen, extending BaseEventsFragment with its own
 * layout, adapter and toolbar handling. After the base onViewCreated, ToolbarInitializer wires the
 * substance toolbar layout together with the inherited toolbar. Titles are written to the
 * substance toolbar rather than the plain one, and list rows are separated by vertical divider
 * lines.
 */
package com.ralvevex.app4362.fragment.events.list

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app4362.recycler.adapter.event.list.SubstanceEventAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

class SubstanceEventsFragment : BaseEventsFragment() {

    /**
     * Public and bound through the view delegate to R.id.substance_toolbar, so it is valid only
     * once the fragment's view exists.
     */
    val substanceToolbar by view<SubstanceToolbarLayout>(R.id.substance_toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (ToolbarInitializer.initSubstanceToolbar(menuController,
                substanceToolbar,
                toolbar))
    }

    override fun setToolbarTitle(title: String) {
        // The title goes to the substance toolbar, not the inherited toolbar that the Blueberry
        // variant writes to.
        substanceToolbar.setTitle(title)
    }

    override fun initRecycler() {
        super.initRecycler()
        // Adds a vertical divider after whatever super.initRecycler configured; each extra call
        // would add another divider.
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    /**
     * Passes the base class's four listeners through unchanged, and narrows the return type to
     * SubstanceEventAdapter.
     */
    override fun getRecyclerAdapter(
        menuController: MenuController,
        onEventItemClickListener: BaseEventAdapter.OnEventItemClickListener,
        onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
        onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
        onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
    ): SubstanceEventAdapter {
        return SubstanceEventAdapter(menuController,
                onEventItemClickListener,
                onEventShareItemClickListener,
                onEventAttendItemClickListener,
                onEventLocationClickListener)
    }

    override fun getLayoutRes() = R.layout.fragment_events_substance

    companion object {

        /**
         * The fully qualified class name, available to callers as a tag for this fragment.
         */
        val TAG: String = SubstanceEventsFragment::class.java!!.getName()

        fun newInstance() = SubstanceEventsFragment()
    }
}
