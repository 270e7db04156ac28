/*
 * Pairs a presenter that sends the current and new password with a view told either of success or
 * of an error whose id and message may each be null.
 */
package com.ralvevex.app4362.fragment.changepassword

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled

interface ChangePasswordContract {

    interface View : OnDrawerOptionEnabled {
        fun onPasswordChanged()
        fun onRequestError(errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun requestChangePassword(currentPassword: String, newPassword: String)
    }
}
