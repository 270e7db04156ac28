/*
 * Declares the two sides of the add-on page screen. The presenter loads pages, looks up titles and
 * sends share emails. The view receives each outcome through a matching success or failure
 * callback.
 */
package com.ralvevex.app4362.fragment.addon

import android.support.v4.widget.SwipeRefreshLayout
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.addon.AppPageModel
import com.ralvevex.app4362.model.addon.PageEmailModel

interface AddonContract {

    /**
     * The view also serves as the pull-to-refresh listener.
     */
    interface View: SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {
        fun onAddonRequestSuccess(addonModel: AppPageModel)
        /**
         * Both the error id and the message are nullable, so either may be absent.
         */
        fun onAddonRequestError(errorId: Int?, errorMsg: String?)
        fun onSharePageSuccess()
        fun onSharePageFail(errorId: Int?, errorMsh: String?)
    }

    abstract class Presenter: BasePresenter() {
        abstract fun requestAppPages()
        abstract fun getTitle(pageId: Int): String
        abstract fun sendSharingEmail(pageEmailModel: PageEmailModel)
    }
}
