/*
 * Provides the substance-styled variant of the gallery albums screen: it supplies its own layout,
 * binds a substance toolbar view from that layout, and passes it with the menu controller and base
 * toolbar to ToolbarInitializer during toolbar setup.
 */
package com.ralvevex.app4362.fragment.gallery.albums

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

class SubstanceGalleryAlbumsFragment : BaseGalleryAlbumsFragment() {
    /**
     * Resolved from the layout named by getLayoutId, so it exists only after that layout is
     * inflated.
     */
    val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    override fun initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gallery_albums_substance
    }

    companion object {
        @JvmStatic
        fun newInstance(): SubstanceGalleryAlbumsFragment {
            return SubstanceGalleryAlbumsFragment()
        }
    }
}
