/*
 * Defines the contract for the report-a-post screen. The view gets a success or error callback for
 * the report and also says whether the drawer is enabled. The presenter, built on the base
 * presenter, takes the report to send.
 */
package com.ralvevex.app4362.fragment.feed.report

import android.support.annotation.StringRes
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.feed.ReportModel

interface ReportFeedContract {

    interface View : OnDrawerOptionEnabled {
        fun onReportFeedSuccess()
        fun onReportFeedError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun reportFeed(report: ReportModel)
    }
}
