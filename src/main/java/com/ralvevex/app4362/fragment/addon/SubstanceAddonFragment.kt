/*
 * Specialises the base addon fragment for the substance screen. It supplies its own layout and
 * placeholder image, and sends title changes and toolbar setup to the substance toolbar view found
 * in that layout.
 */
package com.ralvevex.app4362.fragment.addon

import android.os.Bundle
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

class SubstanceAddonFragment: BaseAddonFragment() {
    private val substanceToolbar by view<SubstanceToolbarLayout>(R.id.substance_toolbar)

    companion object {
        @JvmStatic
        fun newInstance(pageId: Int): SubstanceAddonFragment {
            val fragment = SubstanceAddonFragment()
            val args = Bundle()
            args.putInt(BaseAddonFragment.PAGE_ID_EXTRA, pageId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override val defaultImage: Int get() {
        return R.drawable.ic_substance_placeholder
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_addon_substance
    }

    override fun initToolbar() {
        // Passes the menu controller, the substance toolbar and the base class's toolbar together
        // to the shared initializer.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }
}
