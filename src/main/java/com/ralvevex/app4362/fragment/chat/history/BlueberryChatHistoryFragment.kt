/*
 * Chat history screen in the Blueberry style. It supplies its own layout, and after the base
 * fragment sets up the view it styles the toolbar and status bar from mMenuController and tints
 * the placeholder with the brand color. Titles are written straight onto the toolbar.
 */
package com.ralvevex.app4362.fragment.chat.history

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view

class BlueberryChatHistoryFragment : BaseChatHistoryFragment() {

    companion object {
        private val TAG = BlueberryChatHistoryFragment::class.java.name

        @JvmStatic
        fun newInstance(): BlueberryChatHistoryFragment {
            return BlueberryChatHistoryFragment()
        }
    }

    /**
     * Both views are looked up by id through the view delegate, so the layout from getLayoutRes
     * must contain both ids.
     */
    private val statusBar: View by view(R.id.statusBar)
    private val toolbar: Toolbar by view(com.google.android.gms.R.id.toolbar)

    override fun getLayoutRes(): Int {
        return R.layout.fragment_blueberry_chat_history
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, toolbar, statusBar)
        mPlaceholder.setColor(mMenuController.brandColor)
    }

    /**
     * A null title is passed to the toolbar as it is.
     */
    override fun setTitle(title: String?) {
        toolbar.title = title
    }
}
