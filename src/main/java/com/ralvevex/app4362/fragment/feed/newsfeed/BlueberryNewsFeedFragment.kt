/*
 * Blueberry-styled news feed screen built on BaseNewsFeedFragment. After the base view setup it
 * sets up the toolbar and status bar, shows and tints the new-post button, and sends its clicks to
 * navigation. Two checks decide the button's visibility, first the presenter's and then the app
 * settings', and either one returning false hides it. The remaining overrides give the base class
 * its title handling, list spacing, menu and layout.
 */
package com.ralvevex.app4362.fragment.feed.newsfeed

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout

import com.ralvevex.app4362.R
import com.ralvevex.app4362.recycler.decoration.VerticalSpaceItemDecoration
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.ToolbarInitializer

import timber.log.Timber

class BlueberryNewsFeedFragment : BaseNewsFeedFragment() {

    companion object {
        val TAG: String = BlueberryNewsFeedFragment::class.java.simpleName!!

        @JvmStatic
        fun newInstance() = BlueberryNewsFeedFragment()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Base setup runs first, so the toolbar, presenter and menuController used below are read
        // only after it finishes.
        super.onViewCreated(root, savedInstanceState)
        // view!! is non-null here because onViewCreated runs after the fragment's view has been
        // created.
        val statusBar = view!!.findViewById<View>(R.id.statusBar)
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
        val newPostButton = view!!.findViewById<FrameLayout>(R.id.newPostButton)!!
        newPostButton.visibility = if (presenter.canUserPostFeed()) View.VISIBLE else View.GONE
        // The brand tint is applied only when the presenter allows posting, since a hidden button
        // needs no tint.
        if (presenter.canUserPostFeed()) {
            ColorFilterHelper.colorifyBackgroundShape(newPostButton, menuController.brandColor)
        }
        // This runs after the presenter-based visibility, so the settings check can still hide a
        // button the presenter made visible.
        hideNewPostButtonIfNeed()
        newPostButton.setOnClickListener {
            onNewPostClicked(it)
        }
    }

    private fun hideNewPostButtonIfNeed() {
        if (!menuController.appConfigStorage().appSettings().canUserPostFeed()) {
            view!!.findViewById<FrameLayout>(R.id.newPostButton)!!.visibility = View.GONE
        }
    }

    override fun setToolbarTitle(title: String?) { toolbar.title = title }

    override fun itemDecoration(): RecyclerView.ItemDecoration = VerticalSpaceItemDecoration(context)

    private fun onNewPostClicked(v: View) {
        Timber.v("onNewPostClicked")
        menuController.navigationController.goNewPost()
    }

    override fun getMenuResource(): Int
        = R.menu.menu_blueberry_cart

    override fun getLayoutRes(): Int
        = R.layout.fragment_news_feed_blueberry
}
