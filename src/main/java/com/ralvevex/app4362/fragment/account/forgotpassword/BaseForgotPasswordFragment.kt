/*
 * Base screen for asking the server to reset a forgotten password from an email address.
 * Subclasses supply the layout, the optional progress button and the underline flags for the
 * sign-in suffix. The lifecycle order matters: onAttach takes the MenuController from the
 * activity, and onCreate takes the LoginNavigationController from the parent fragment.
 * onViewCreated then builds the presenter and the email validator from those. A click validates
 * the email and starts the request, and the presenter answers through onForgotRequestSuccess or
 * onForgotRequestError. Both answers show their result through a delayed executor.
 */
package com.ralvevex.app4362.fragment.account.forgotpassword

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.account.BaseLoginFragment
import com.ralvevex.app4362.fragment.account.LoginNavigationController
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.PendingUIExecutor
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.TextMandatoryUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import com.ralvevex.app4362.util.validation.BaseValidator
import com.ralvevex.app4362.util.validation.EmailValidator
import com.ralvevex.app4362.util.validation.ValidationHelper
import com.ralvevex.app4362.view.cpb.CircularProgressButton
import timber.log.Timber

abstract class BaseForgotPasswordFragment : BaseLoginFragment(), ForgotPasswordContract.View {

    protected val rootView: View by view(R.id.root_view)

    private val emailLayout: TextInputLayout by view(R.id.emailLayout)
    private val emailEdit: EditText by view(R.id.emailEdit)
    /**
     * May be null. Every use goes through ?., so a subclass without a button just skips the
     * progress states and the click handler.
     */
    protected abstract val forgotPasswordButton: CircularProgressButton?

    protected lateinit var mMenuController: MenuController
    protected lateinit var mLoginNavigationController: LoginNavigationController
    private lateinit var mPresenter: ForgotPasswordContract.Presenter
    private lateinit var mValidationHelper: BaseValidator
    /**
     * Queues the toast and navigation after a request finishes, so they run after a delay set by
     * the value passed here and not at once.
     */
    private val mAfterMorphingExecutor = PendingUIExecutor(1100)

    @LayoutRes
    abstract fun layoutRes(): Int

    override fun getPresenter(): BasePresenter {
        return mPresenter as BasePresenter
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        this.mMenuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        this.mLoginNavigationController =
            CastHelper.castFragment(parentFragment, LoginNavigationController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        val view = inflater.inflate(layoutRes(), container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The presenter is built here because it needs mMenuController from onAttach. Calling
        // getPresenter before this point throws, since mPresenter is lateinit.
        this.mPresenter = ForgotPasswordPresenter(this, mMenuController)

        this.brandColor = mMenuController.brandColor
        // Only the email field is validated. isValid() gates the request in
        // onForgotPasswordClicked.
        mValidationHelper = ValidationHelper()
                .add(EmailValidator(emailLayout, emailEdit))

        forgotPasswordButton?.setIndeterminateProgressMode(true)
        forgotPasswordButton?.setFilledStyle(Color.WHITE)
        forgotPasswordButton?.setTextColor(brandColor)

        // Runs after brandColor is set and before the click listeners are attached. It lets the
        // subclass fill in suffixPaintFlag before it is applied.
        initBackToSignInLabel()

        this.view!!.findViewById<LinearLayout>(R.id.goToSignInBtn)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                mLoginNavigationController.goLogin()
            }
        })

        TextMandatoryUtils.showInputsLayoutAsMandatory(emailLayout)

        forgotPasswordButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                onForgotPasswordClicked()
            }
        })

        Utils.setInputTextLayoutGrey(emailEdit)
    }

    abstract fun initBackToSignInSuffix()

    private fun initBackToSignInLabel() {
        // Called first, so a subclass can set suffixPaintFlag before the next line applies it to
        // the suffix text.
        initBackToSignInSuffix()
        view!!.findViewById<TextView>(R.id.goToSignInBtnSuffix)!!.setPaintFlags(suffixPaintFlag)
        view!!.findViewById<TextView>(R.id.goToSignInBtnSuffix)!!.setTextColor(suffixColor)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Hides the keyboard when the screen pauses, so it does not stay open over the next
        // screen.
        SoftKeyboardUtils.hideKeyboard(activity)
    }


    protected fun onForgotPasswordClicked() {
        Timber.d("onForgotPasswordClicked")
        // With an invalid email, no request is sent and the button does not enter its progress
        // state.
        if (mValidationHelper.isValid()) {
            forgotPasswordButton?.setProgressStart()
            mPresenter.requestForgotPassword(emailEdit.text.toString())
        }
    }

    override fun onForgotRequestSuccess() {
        Timber.d("onForgotRequestSuccess")
        // The success state is shown at once. Only the toast and the return to login wait for the
        // executor.
        forgotPasswordButton?.setProgressSuccess()
        mAfterMorphingExecutor.runPending(Runnable {
            ShowToastHelper.show(context, R.string.WE_SEND_YOU_NEW_PASSWORD, ToastType.SUCCESS)
            mLoginNavigationController.goLogin()
        })
    }

    override fun onForgotRequestError(errorId: Int?, errorMsg: String) {
        Timber.e("onForgotRequestError")
        // Unlike success, the error state is set inside the delayed block, together with the error
        // toast.
        mAfterMorphingExecutor.runPending(Runnable {
            forgotPasswordButton?.setProgressError()
            ErrorHelper.showToast(context, errorId, errorMsg)
        })
    }

    companion object {
        @JvmStatic
        val TAG: String = BaseForgotPasswordFragment::class.java.simpleName!!
    }
}
