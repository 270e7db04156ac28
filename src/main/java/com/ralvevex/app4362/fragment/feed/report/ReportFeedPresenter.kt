/*
 * Sends a feed report through the request manager taken from the menu controller and hands the
 * result to the view. On success the view gets onReportFeedSuccess; on failure it gets the
 * exception, an optional string resource id and a message. The request is registered with
 * addSubscription from the contract's presenter base.
 */
package com.ralvevex.app4362.fragment.feed.report

import android.support.annotation.StringRes

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.feed.ReportModel

import okhttp3.ResponseBody

class ReportFeedPresenter(private val mView: ReportFeedContract.View, menuController: MenuController) : ReportFeedContract.Presenter() {

    /**
     * Read once at construction, so this presenter keeps the manager the controller held at that
     * moment.
     */
    private val requestManager: RequestManager = menuController.requestManager

    override fun reportFeed(report: ReportModel) {
        addSubscription(requestManager.reportFeed(report,
                object : ResponseSubscriber<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        mView.onReportFeedSuccess()
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                        mView.onReportFeedError(exception, errorId, errorMsg)
                    }
                })
        )
    }

    companion object {
        private const val TAG = "ReportFeedPresenter"
    }
}
