/*
 * Chat history screen in the Substance style, built on the same base fragment as the Blueberry
 * variant. Its layout holds both a SubstanceToolbarLayout and a plain Toolbar. After the base view
 * setup, it passes both of them to the toolbar initializer together with mMenuController. It then
 * colors the placeholder button with the brand gradient.
 */
package com.ralvevex.app4362.fragment.chat.history

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

class SubstanceChatHistoryFragment : BaseChatHistoryFragment() {

    companion object {
        private val TAG = SubstanceChatHistoryFragment::class.java.name

        @JvmStatic
        fun newInstance(): SubstanceChatHistoryFragment {
            return SubstanceChatHistoryFragment()
        }
    }

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val toolbar: Toolbar by view(com.google.android.gms.R.id.toolbar)

    override fun getLayoutRes(): Int {
        return R.layout.fragment_substance_chat_history
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarInitializer.initSubstanceToolbar(mMenuController, substanceToolbar, toolbar)
        // This applies a gradient through setButtonColor, where the Blueberry variant calls
        // setColor with a flat brand color.
        mPlaceholder.setButtonColor(mMenuController.brandGradient)
    }

    /**
     * The title goes on the plain Toolbar, not on substanceToolbar.
     */
    override fun setTitle(title: String?) {
        toolbar.title = title
    }
}
