/*
 * Sets up the news feed screen with its own toolbar view, a white list background, custom row
 * dividers and its own menu. After the base class builds the view, the toolbar is wired to the
 * menu controller, and titles go to that toolbar rather than the activity. The add-post menu item
 * is hidden when the app settings forbid posting. Picking that item opens the new-post screen, and
 * the base handler still runs afterwards.
 */
package com.ralvevex.app4362.fragment.feed.newsfeed

import android.graphics.Color
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.MenuRes
import android.support.v7.widget.DividerItemDecoration
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout
import timber.log.Timber

class SubstanceNewsFeedFragment : BaseNewsFeedFragment() {

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Runs after the base setup so that menuController and toolbar are ready; the substance
        // toolbar must exist in the inflated layout.
        ToolbarInitializer.initSubstanceToolbar(menuController,
                view!!.findViewById(R.id.substanceToolbar), toolbar)
        recycler.setBackgroundColor(Color.WHITE)
    }

    /**
     * Titles are written to the substance toolbar view, so this needs the fragment's view to exist
     * when it is called.
     */
    override fun setToolbarTitle(title: String?) {
        view!!.findViewById<SubstanceToolbarLayout>(R.id.substanceToolbar)!!.setTitle(title)
    }

    override fun itemDecoration(): DividerItemDecoration {
        val itemDecoration = DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL)
        // The default divider drawable is replaced with the feed's own line resource.
        itemDecoration.setDrawable(context!!.resources.getDrawable(R.drawable.recycler_substance_feed_line_divider))
        return itemDecoration
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)
        // Runs after the base class prepares the menu, so this visibility change is applied last.
        hidePostFeedIfNeed(menu!!.findItem(R.id.menu_item_add_feed))
    }

    private fun hidePostFeedIfNeed(menuItem: MenuItem?) {
        // This only hides the item; nothing here shows it again if posting later becomes allowed.
        // A menu without the item is skipped.
        if (!menuController.appConfigStorage().appSettings().canUserPostFeed() && (menuItem != null)) {
            menuItem.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.menu_item_add_feed -> {
                Timber.v("onNewPostClicked")
                menuController.getNavigationController().goNewPost()
            }
        }
        // The base handler runs even after add-feed is handled, so its result is what this method
        // returns.
        return super.onOptionsItemSelected(item)
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.fragment_news_feed_substance
    }

    @MenuRes
    override fun getMenuResource(): Int {
        return R.menu.menu_feed_substance
    }

    companion object {

        val TAG = "SubstanceNewsFeedFragment"

        @JvmStatic
        fun newInstance(): SubstanceNewsFeedFragment {
            return SubstanceNewsFeedFragment()
        }
    }
}
