/*
 * Connects the section page to the request manager obtained from MenuController. Each getSections
 * call starts a tab-sections request and forwards either the response or the error details to the
 * view.
 */
package com.ralvevex.app4362.fragment.addon.page

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.addon.TabSectionsItem

class PagePresenter(private val view: PageContract.View, private val menuController: MenuController) : PageContract.Presenter() {

    override fun getSections(tabId: Int, lastSectionId: Int?, isPagination: Boolean) {
        // The request's subscription is handed to the base presenter through addSubscription.
        // isPagination is captured by the callback and passed back with the response.
        addSubscription(menuController.getRequestManager()
                .getTabSections(tabId, lastSectionId, object : ResponseSubscriber<PaginationResponse<TabSectionsItem>>() {
                    override fun onSuccess(response: PaginationResponse<TabSectionsItem>) {
                        view.getSectionsSuccess(response, isPagination)
                    }

                    override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                        view.getSectionsFail(errorId, errorMsg)
                    }
                }))
    }
}
