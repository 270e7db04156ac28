package com.ralvevex.app4362.fragment.account.usernamephonesetter

import android.support.v4.app.FragmentManager
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.util.Utils

object UserDataPopupHelper {

    /**
     * The request runs at once only when there is no account, or the account has both a first name
     * and a phone. Otherwise the dialog is shown, and it makes the request once the account is saved.
     */
    fun showEnterUserDataPopupIfNecessary(feedMessage: String,
                                          menuController: MenuController,
                                          fragmentManager: FragmentManager,
                                          makeRequestCallback: MakeRequestCallback) {

        if (menuController.accountManager.isAccountExist) {
            val accountModel = menuController.accountManager.restoreAccount()
            // Only first name and phone are required; the second name is not checked.
            if (Utils.isEmpty(accountModel.firstName()) || Utils.isEmpty(accountModel.phoneNumber())) {
                val dialog = menuController.mainTemplate.createUserNamePhonePopup()
                dialog.makeRequest = { makeRequestCallback.makeRequest(feedMessage) }
                dialog.show(fragmentManager, BaseUserDataInputDialog.TAG)
            } else {
                makeRequestCallback.makeRequest(feedMessage)
            }
        } else {
            makeRequestCallback.makeRequest(feedMessage)
        }
    }

}
