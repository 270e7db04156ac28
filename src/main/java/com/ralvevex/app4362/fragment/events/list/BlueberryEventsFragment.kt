/*
 * Blueberry-styled variant of the events list screen, extending BaseEventsFragment by overriding
 * its layout, adapter, title and recycler methods. After the base onViewCreated has run, the
 * inherited toolbar and this fragment's status bar are set up together through ToolbarInitializer.
 * Titles go straight onto the toolbar, and list rows are separated by vertical spacing.
 */
package com.ralvevex.app4362.fragment.events.list

import android.os.Bundle
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app4362.recycler.adapter.event.list.BlueberryEventAdapter
import com.ralvevex.app4362.recycler.decoration.VerticalSpaceItemDecoration
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view

class BlueberryEventsFragment : BaseEventsFragment() {

    /**
     * Bound through the view delegate to R.id.status_bar; it is read only in onViewCreated, after
     * super.onViewCreated has run.
     */
    private val statusBar by view<View>(R.id.status_bar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the inherited menuController and toolbar, so it must stay after the super call.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.setTitle(title)
    }

    override fun initRecycler() {
        super.initRecycler()
        // Adds spacing on top of whatever super.initRecycler set up; each extra call would stack
        // one more decoration.
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(context))
    }

    /**
     * Passes the four listeners supplied by the base class through unchanged, and narrows the
     * return type to BlueberryEventAdapter.
     */
    override fun getRecyclerAdapter(
        menuController: MenuController,
        onEventItemClickListener: BaseEventAdapter.OnEventItemClickListener,
        onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
        onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
        onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
    ): BlueberryEventAdapter {
        return BlueberryEventAdapter(menuController,
                onEventItemClickListener,
                onEventShareItemClickListener,
                onEventAttendItemClickListener,
                onEventLocationClickListener)
    }

    override fun getLayoutRes() = R.layout.fragment_events_blueberry

    companion object {

        /**
         * The fully qualified class name, available to callers as a tag for this fragment.
         */
        val TAG: String = BlueberryEventsFragment::class.java!!.getName()

        fun newInstance(): BlueberryEventsFragment {
            return BlueberryEventsFragment()
        }
    }
}
