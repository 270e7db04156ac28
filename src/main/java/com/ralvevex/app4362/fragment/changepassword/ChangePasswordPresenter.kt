/*
 * Sends the change-password request through the activity's request manager and maps the outcome
 * onto the view. A successful response body is ignored and only triggers onPasswordChanged, while
 * a failure forwards just its error id and message. The subscriber is handed to addSubscription
 * from the base presenter.
 */
package com.ralvevex.app4362.fragment.changepassword

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import okhttp3.ResponseBody
import timber.log.Timber

class ChangePasswordPresenter(private val view: ChangePasswordContract.View,
                              menuController: MenuController) : ChangePasswordContract.Presenter() {

    companion object {
        private const val TAG = "ChangePasswordPresenter"
    }

    /**
     * Read once at construction, so the presenter keeps using whichever manager the MenuController
     * held at that moment.
     */
    private val requestManager: RequestManager = menuController.requestManager

    override fun requestChangePassword(currentPassword: String, newPassword: String) {
        addSubscription(requestManager.changePassword(currentPassword, newPassword, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.d("changePassword, onSuccess")
                view.onPasswordChanged()
            }

            override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("changePassword, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }
}
