/*
 * Declares the contract between the About Us screen and its presenter. The view receives app
 * details or an error id and message, and also serves as map-ready callback, app bar offset
 * listener and drawer option holder. The presenter requests details by app id, records that the
 * app was shared, and turns social links into a list of SocialModel items.
 */
package com.ralvevex.app4362.fragment.about.aboutus

import android.support.design.widget.AppBarLayout
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.about.AppDetailsModel
import com.ralvevex.app4362.model.about.SocialLink
import com.ralvevex.app4362.model.about.SocialModel
import com.google.android.gms.maps.OnMapReadyCallback

interface BaseAboutUsContract {

    interface View : OnMapReadyCallback, AppBarLayout.OnOffsetChangedListener, OnDrawerOptionEnabled {
        fun onRequestAppDetailsSuccess(appDetails: AppDetailsModel?)
        fun onRequestAppDetailsError(errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun requestAppDetails(appId: Int)
        abstract fun setAppSharedTrue()
        abstract fun getSocialLinks(socialLinks: SocialLink): List<SocialModel>
    }
}
