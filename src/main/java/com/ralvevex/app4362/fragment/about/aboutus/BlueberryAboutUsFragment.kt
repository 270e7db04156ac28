/*
 * Shows one variant of the About Us screen with a collapsing toolbar, cover photo, round logo, app
 * name, open or closed status and business terms. It overrides hooks of BaseAboutUsFragment.
 * onViewInflated binds the views and registers the fragment as the app bar offset listener, and
 * the other overrides fill the views from app details. onOffsetChanged allows pull-to-refresh only
 * while the bar is fully expanded. It shrinks the logo to zero once the bar scrolls past the
 * threshold and grows it back when the bar returns.
 */
package com.ralvevex.app4362.fragment.about.aboutus

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.about.AppDetailsModel
import com.ralvevex.app4362.model.about.ShopSchedule
import com.ralvevex.app4362.model.tool.ShopScheduleHelper
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.setVisible

class BlueberryAboutUsFragment : BaseAboutUsFragment() {

    companion object {
        /**
         * The app id travels in the arguments bundle built by getArgumentsBundle.
         */
        fun newInstance(appId: Int): BlueberryAboutUsFragment {
            val fragment = BlueberryAboutUsFragment()
            fragment.arguments = getArgumentsBundle(appId)
            return fragment
        }

        /**
         * AppBarLayout reports offset 0 when expanded and increasingly negative pixel values as it
         * collapses; -100 is the point where the logo hides.
         */
        private const val PROFILE_ANIMATION_OFFSET = -100
    }

    private lateinit var toolbar: Toolbar
    private lateinit var appBackgroundView: ImageView
    private lateinit var appLogoView: ImageView
    private lateinit var appNameView: TextView
    private lateinit var appBar: AppBarLayout
    private lateinit var businessTermsContainer: LinearLayout

    /**
     * Records whether the logo is currently scaled down, so an animation starts only when the
     * offset crosses the threshold, not on every callback.
     */
    private var isPhotoHidden = false

    override fun getLayoutResId(): Int = R.layout.fragment_blueberry_about_us

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarInitializer.initCollapsingToolbar(menuController, toolbarLayout, toolbar)
    }

    override fun onStart() {
        super.onStart()
        // Reset each time the fragment starts, so the next offset below -100 starts a hide
        // animation again.
        isPhotoHidden = false
    }

    override fun onViewInflated(root: android.view.View) {
        // Each !! throws if the layout lacks that id, so these views must exist in
        // fragment_blueberry_about_us.
        toolbar = root.findViewById(R.id.toolbar)!!
        appBackgroundView = root.findViewById(R.id.app_background_iv)!!
        appLogoView = root.findViewById(R.id.app_logo_iv)!!
        appNameView = root.findViewById(R.id.app_name_tv)!!
        appBar = root.findViewById(R.id.appbar)!!
        businessTermsContainer = root.findViewById(R.id.business_terms_container)!!

        // From here on, every collapse or expand of the bar calls onOffsetChanged.
        appBar.addOnOffsetChangedListener(this)
    }

    override fun setTitle(title: String) {
        toolbar.title = title
    }

    override fun initAppName(name: String) {
        appNameView.text = name
    }

    override fun hideBusinessTerms() {
        businessTermsContainer.setVisible(false)
    }

    override fun onAppDetailsReceived(appDetails: AppDetailsModel) {
        with(menuController.imageDownloader) {
            // The logo is always downloaded with a round placeholder; the cover falls back to a
            // local drawable when coverPhoto is null or empty.
            downloadArtyGeekImage(appDetails.imageIconName(), R.drawable.round_image_placeholder, appLogoView)
            val coverPhoto = appDetails.coverPhoto
            if (coverPhoto.isNullOrEmpty()) {
                appBackgroundView.setBackgroundResource(R.drawable.about_logo_background)
            } else {
                downloadArtyGeekImage(coverPhoto, R.drawable.image_placeholder, appBackgroundView)
            }
        }
    }

    /**
     * Makes the status visible, then picks text and color from whether ShopScheduleHelper reports
     * the shop open at this moment.
     */
    override fun initStatusView(shopSchedule: ShopSchedule) = with(statusView) {
        setVisible(true)
        if (ShopScheduleHelper.isShopOpenNow(shopSchedule)) {
            setText(R.string.OPEN_NOW)
            setTextColor(resources.getColor(R.color.free_color))
        } else {
            setText(R.string.CLOSE_NOW)
            setTextColor(resources.getColor(R.color.text_red_accent))
        }
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Refresh is enabled only at offset 0, when the bar is fully open.
        swipeRefreshView.isEnabled = offset == 0
        // Example: at offset -150 with the logo shown, it scales to 0 and the flag becomes true; a
        // later -200 does nothing; at -100 or above it scales back to 1 and the flag clears.
        if (offset < PROFILE_ANIMATION_OFFSET && !isPhotoHidden) {
            appLogoView.animate().scaleX(0f).scaleY(0f).start()
            isPhotoHidden = true
        } else if (offset >= PROFILE_ANIMATION_OFFSET && isPhotoHidden) {
            appLogoView.animate().scaleX(1f).scaleY(1f).start()
            isPhotoHidden = false
        }
    }
}
