/*
 * Substance-styled about-us screen that fills the hooks of BaseAboutUsFragment with a toolbar, a
 * title layout and brand-colored business terms. onViewInflated binds the lateinit toolbar and
 * title layout, so it has to run before setTitle, initAppName or onAppDetailsReceived, which would
 * otherwise throw. App details supply the title layout's location line and header image, and the
 * shop schedule drives the open or closed status text.
 */
package com.ralvevex.app4362.fragment.about.aboutus

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.about.AppDetailsModel
import com.ralvevex.app4362.model.about.ShopSchedule
import com.ralvevex.app4362.model.tool.ShopScheduleHelper
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.view.substance.SubstanceTitleLayout
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

class SubstanceAboutUsFragment : BaseAboutUsFragment() {

    private lateinit var titleLayout: SubstanceTitleLayout
    private lateinit var toolbar: Toolbar

    override fun onViewInflated(root: View) {
        toolbar = root.findViewById(R.id.toolbar)!!
        titleLayout = root.findViewById(R.id.substance_title_layout)!!
        // The terms text and its start drawable are tinted with the same brand color so the icon
        // matches the label.
        businessTermsView.setTextColor(menuController.brandColor)
        // Index 0 of compoundDrawablesRelative is the start-side drawable, which follows layout
        // direction.
        ColorFilterHelper.colorifyDrawable(businessTermsView.compoundDrawablesRelative[0], menuController.brandColor)
        val toolbarLayout = root.findViewById<SubstanceToolbarLayout>(R.id.substance_toolbar)
        ToolbarInitializer.initSubstanceToolbar(menuController, toolbarLayout, toolbar)
    }

    override fun setTitle(title: String) {
        toolbar.title = title
    }

    override fun initAppName(name: String) {
        titleLayout.setTitle(name)
    }

    override fun hideBusinessTerms() {
        businessTermsView.setVisible(false)
    }

    /**
     * App bar scroll offsets are ignored, so this variant changes nothing while the bar collapses.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
    }

    override fun onAppDetailsReceived(appDetails: AppDetailsModel) {
        with(appDetails) {
            // Only the first location's address is shown in the title layout; with none, the line
            // is hidden.
            titleLayout.setLocation(locations().firstOrNull()?.address())
            // The header image is loaded by name into the title layout's image view, with
            // image_placeholder passed as the fallback drawable.
            menuController.imageDownloader.downloadArtyGeekImage(imageName(), R.drawable.image_placeholder, titleLayout.getImageView())
        }
    }

    override fun initStatusView(shopSchedule: ShopSchedule) {
        // The status is computed once per call, so it stays as shown until initStatusView runs
        // again.
        statusView.setVisible(true)
        statusView.setText(if (ShopScheduleHelper.isShopOpenNow(shopSchedule))
            R.string.OPEN_NOW else R.string.CLOSE_NOW)
    }

    override fun getLayoutResId() = R.layout.fragment_substance_about_us

    companion object {
        /**
         * The app id travels in the arguments bundle built by the base class, so it is kept when
         * the fragment is recreated.
         */
        fun newInstance(appId: Int) =
                SubstanceAboutUsFragment().apply { arguments = BaseAboutUsFragment.getArgumentsBundle(appId) }
    }
}
