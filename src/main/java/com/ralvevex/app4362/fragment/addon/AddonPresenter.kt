/*
 * Loads one app page, chosen by the id given at construction, and sends page share emails through
 * the menu controller's request manager. Each result is forwarded to the view. Every request's
 * subscription is handed to BasePresenter's addSubscription.
 */
package com.ralvevex.app4362.fragment.addon

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.addon.AppPageModel
import com.ralvevex.app4362.model.addon.PageEmailModel
import okhttp3.ResponseBody
import timber.log.Timber

class AddonPresenter(private val view: AddonContract.View,
                     private val menuController: MenuController,
                     private val pageId: Int) : AddonContract.Presenter() {

    /**
     * Set only when a load succeeds. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appPage: AppPageModel

    private val requestManager: RequestManager = menuController.requestManager

    override fun requestAppPages() {
        Timber.d("requestAppPages")
        addSubscription(requestManager.getAppPages(pageId, object : ResponseSubscriber<AppPageModel>() {
            override fun onSuccess(appPage: AppPageModel) {
                Timber.d("requestAppPages, onSuccess")

                // The qualifier is required because the callback parameter of the same name
                // shadows the property.
                this@AddonPresenter.appPage = appPage
                view.onAddonRequestSuccess(appPage)
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestAppPages, onError")

                view.onAddonRequestError(errorId, errorMsg)
            }

        }))
    }

    /**
     * Uses the pageId argument, not the constructor's, to find the navigation item title in the
     * menu config.
     */
    override fun getTitle(pageId: Int): String {
        return menuController.menuConfigStorage().findNavigationItemTitleById(pageId)
    }

    override fun sendSharingEmail(pageEmailModel: PageEmailModel) {
        addSubscription(requestManager.sendSharePage(pageEmailModel, object : ResponseSubscriber<ResponseBody>() {
            // The response body is ignored; the view is only told that sharing succeeded.
            override fun onSuccess(response: ResponseBody?) {
                view.onSharePageSuccess()
            }

            override fun onError(error: RetrofitException?, errorId: Int?, errorMsg: String?) {
                view.onSharePageFail(errorId, errorMsg)
            }

        }))
    }
}
