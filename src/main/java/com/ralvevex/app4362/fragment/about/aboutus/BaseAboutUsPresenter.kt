/*
 * Implements the About Us presenter. It fetches app details through RequestManager and passes
 * success or error straight to the view. It marks sharing in MarketingPopupConfig and builds the
 * list of social icons from the links. The details request is handed to addSubscription from
 * BasePresenter.
 */
package com.ralvevex.app4362.fragment.about.aboutus

import com.ralvevex.app4362.R
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.component.stat.MarketingPopupConfig
import com.ralvevex.app4362.model.about.AppDetailsModel
import com.ralvevex.app4362.model.about.SocialLink
import com.ralvevex.app4362.model.about.SocialModel

class BaseAboutUsPresenter(private val view: BaseAboutUsContract.View,
                           private val requestManager: RequestManager,
                           private val marketingPopupConfig: MarketingPopupConfig)
    : BaseAboutUsContract.Presenter() {

    override fun requestAppDetails(appId: Int) {
        // The response is passed on unchanged even when null, so the view must accept a null
        // model.
        addSubscription(requestManager.getAppDetails(appId, object : ResponseSubscriber<AppDetailsModel>() {
            override fun onSuccess(response: AppDetailsModel?) {
                view.onRequestAppDetailsSuccess(response)
            }

            // The exception object is dropped; only the error id and message reach the view.
            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                view.onRequestAppDetailsError(errorId, errorMsg)
            }
        }))
    }

    override fun setAppSharedTrue() {
        marketingPopupConfig.setIsSharedTrue()
    }

    override fun getSocialLinks(socialLinks: SocialLink): List<SocialModel> {
        val socialList = ArrayList<SocialModel>()
        // Appends only when url is non-null and non-empty; a URL made only of spaces still passes.
        fun addModelIfUrlValid(iconRes: Int, url: String?) {
            if (url != null && !url.isEmpty()) {
                socialList += SocialModel(iconRes, url)
            }
        }

        // The call order fixes the icon order: facebook, instagram, google, linkedin, twitter. For
        // example, with only instagramUrl and twitterUrl set, the list holds two entries,
        // instagram first and then twitter.
        addModelIfUrlValid(R.drawable.ic_facebook, socialLinks.facebookUrl)
        addModelIfUrlValid(R.drawable.ic_instagram, socialLinks.instagramUrl)
        addModelIfUrlValid(R.drawable.ic_google, socialLinks.googleUrl)
        addModelIfUrlValid(R.drawable.ic_linked_in, socialLinks.linkedinUrl)
        addModelIfUrlValid(R.drawable.ic_twitter, socialLinks.twitterUrl)

        return socialList
    }
}
