/*
 * Pairs the section page's view callbacks with its presenter. The presenter's getSections loads
 * one page of a tab's sections and reports the result through the view's success or failure
 * method.
 */
package com.ralvevex.app4362.fragment.addon.page

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.addon.TabSectionsItem

interface PageContract {

    interface View {

        fun getSectionsFail(errorId: Int?, errorMsg: String?)

        fun getSectionsSuccess(sections: PaginationResponse<TabSectionsItem>, pagination: Boolean)
    }

    abstract class Presenter : BasePresenter() {

        abstract fun getSections(tabId: Int, lastSectionId: Int?, isPagination: Boolean)
    }
}
