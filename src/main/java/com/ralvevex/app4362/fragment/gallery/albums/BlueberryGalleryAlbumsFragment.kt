/*
 * Blueberry-styled album list: it provides its own layout and sets up both the toolbar and a
 * status bar view through ToolbarInitializer. All loading and paging behaviour comes from the base
 * class.
 */
package com.ralvevex.app4362.fragment.gallery.albums

import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view

class BlueberryGalleryAlbumsFragment : BaseGalleryAlbumsFragment() {

    /**
     * The blueberry layout must contain this view, since initToolbar passes it to the initializer.
     */
    val statusBar: View by view(R.id.status_bar_view)

    override fun getLayoutId(): Int = R.layout.fragment_gallery_albums_blueberry

    override fun initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    companion object {
        @JvmStatic
        fun newInstance() = BlueberryGalleryAlbumsFragment()
    }
}
