/*
 * Supplies the blueberry-styled layout, placeholder drawable and toolbar for the addon screen
 * whose loading and sharing logic lives in BaseAddonFragment. The toolbar and status bar are set
 * up through ToolbarInitializer, and titles go straight onto the toolbar. newInstance puts the
 * page id into the arguments under PAGE_ID_EXTRA, which the base class reads in onViewCreated.
 */
package com.ralvevex.app4362.fragment.addon

import android.os.Bundle
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view

import kotlin.jvm.JvmStatic

class BlueberryAddonFragment : BaseAddonFragment() {

    private val statusBar: View by view(R.id.status_bar)

    override fun initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override val layoutRes: Int
        get() = R.layout.fragment_addon_blueberry
    override val defaultImage: Int
        get() = R.drawable.ic_blueberry_placeholder

    companion object {

        @JvmStatic
        fun newInstance(pageId: Int): BlueberryAddonFragment {
            val fragment = BlueberryAddonFragment()

            val arguments = Bundle()
            arguments.putInt(BaseAddonFragment.PAGE_ID_EXTRA, pageId)
            fragment.arguments = arguments

            return fragment
        }
    }
}
