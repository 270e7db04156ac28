/*
 * Abstract sign-up pane that checks the first name, email and password, passes them to a
 * SignUpPresenter, and reacts to its success or error callbacks. The host activity must implement
 * MenuController and the parent fragment LoginNavigationController; both are cast in onAttach and
 * onCreate. onLoginCompletedListener is never assigned in this class, so it must be set before a
 * registration succeeds. Both outcomes are delayed through a PendingUIExecutor, so the progress
 * button's morph can finish before the user sees the result.
 */
package com.ralvevex.app4362.fragment.account.signup

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.TextInputLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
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
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.PendingUIExecutor
import com.ralvevex.app4362.util.PrivacyPolicyHelper
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.TextMandatoryUtils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.validation.BaseValidator
import com.ralvevex.app4362.util.validation.EmailValidator
import com.ralvevex.app4362.util.validation.EmptyEditTextValidator
import com.ralvevex.app4362.util.validation.PasswordValidator
import com.ralvevex.app4362.util.validation.ValidationHelper
import com.ralvevex.app4362.view.cpb.CircularProgressButton

import timber.log.Timber

/**
 * Shared sign-up screen: first name, email and password, the terms the user agrees to by signing
 * up, and a link back to sign in. Subclasses supply the layout, the optional progress button and
 * the styling of that link.
 */
abstract class BaseSignUpFragment : BaseLoginFragment(), SignUpContract.View {
    /**
     * Layout inflated by onCreateView. It must contain every view id looked up below, including
     * goToSignInBtn and goToSignInBtnSuffix.
     */
    @LayoutRes
    internal abstract fun layoutRes(): Int

    protected lateinit var menuController: MenuController

    protected lateinit var loginNavigationController: LoginNavigationController

    /**
     * This is lateinit and is read only when the success runnable runs. If it is still unset then,
     * Kotlin throws.
     */
    protected lateinit var onLoginCompletedListener: OnLoginCompletedListener

    private lateinit var presenter: SignUpContract.Presenter

    private lateinit var validationHelper: BaseValidator

    private val firstNameLayout by view<TextInputLayout>(R.id.first_name_layout)
    private val firstNameEdit by view<EditText>(R.id.first_name_edit)

    private val emailLayout by view<TextInputLayout>(R.id.email_layout)
    private val emailEdit by view<EditText>(R.id.email_edit)

    private val passwordLayout by view<TextInputLayout>(R.id.password_layout)
    private val passwordEdit by view<EditText>(R.id.password_edit)

    private val termsTv by view<TextView>(R.id.terms_tv)

    private val signUpBtn by view<View>(R.id.sign_up_button)

    private val goToSignInBtn by view<LinearLayout>(R.id.goToSignInBtn)
    private val goToSignInBtnSuffix by view<TextView>(R.id.goToSignInBtnSuffix)

    /**
     * Null where the layout's sign-up button is a plain Button; it then shows no progress.
     */
    abstract fun getSignUpButton(): CircularProgressButton?

    private val mAfterMorphingExecutor = PendingUIExecutor(1100)

    abstract fun initSuffixStyle()

    /**
     * Passes attachToRoot = false because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes(), container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement MenuController.
        menuController = context as MenuController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment switches between the login panes.
        loginNavigationController = parentFragment as LoginNavigationController
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        // The presenter and the validators are rebuilt each time the view is created, because the
        // validators hold this view's layouts and edit fields.
        presenter = SignUpPresenter(this, menuController)
        validationHelper = ValidationHelper()
                .add(EmptyEditTextValidator(firstNameLayout, firstNameEdit, R.string.WRONG_FIRST_NAME_VALIDATION))
                .add(EmailValidator(emailLayout, emailEdit))
                .add(PasswordValidator(passwordLayout, passwordEdit))
        // Must be set before the button is styled below, which reads brandColor.
        brandColor = menuController.getBrandColor()
        // Styling runs only when a subclass returns a CircularProgressButton. The text takes the
        // brand colour over a white fill.
        getSignUpButton()?.let {
            it.setIndeterminateProgressMode(true)
            it.setFilledStyle(Color.WHITE)
            it.setTextColor(brandColor)
            it.setIdleText(resources.getString(R.string.SIGN_UP))
        }
        TextMandatoryUtils.showInputsLayoutAsMandatory(firstNameLayout, emailLayout, passwordLayout)
        initBackToSignInLabel()
        initTermsText()
        // The click listener goes on the button found by id, not on getSignUpButton(), so sign-up
        // still works when a subclass returns null there.
        signUpBtn.setOnClickListener { onSignUpClicked() }
        goToSignInBtn.setOnClickListener { loginNavigationController.goLogin() }
    }

    private fun initBackToSignInLabel() {
        // Called before suffixPaintFlag and suffixColor are applied, so an implementation can set
        // them here.
        initSuffixStyle()
        // These read suffixPaintFlag and suffixColor right after initSuffixStyle, so they take
        // whatever values that call set.
        goToSignInBtnSuffix.paintFlags = suffixPaintFlag
        goToSignInBtnSuffix.setTextColor(suffixColor)
    }

    private fun initTermsText() {
        // The plain agreement text goes in first, and setPrivacySpannable then receives the view
        // along with the terms file name and text from the app config.
        termsTv.text = getString(R.string.SUBMIT_AGREE)
        val termsOfUse = menuController.appConfigStorage().termsOfUse()
        // This runs only from onViewCreated, while the fragment is attached, so activity and
        // context are not null here.
        PrivacyPolicyHelper.setPrivacySpannable(termsTv, (activity as FragmentActivity).supportFragmentManager,
                ContextCompat.getColor(context!!, R.color.text_business_terms), termsOfUse.fileName, termsOfUse.text,
                menuController.getNavigationController())
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard each time the pane pauses, so it does not stay open over the next
        // screen.
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    private fun onSignUpClicked() {
        Timber.d("onSignUpClicked")
        // If any field fails validation, no request is sent and the button stays idle.
        if (validationHelper.isValid) {
            SoftKeyboardUtils.hideKeyboard(activity)
            getSignUpButton()?.setProgressStart()
            // The values are passed exactly as typed, with no trimming.
            presenter.registerUser(firstNameEdit.text.toString(), emailEdit.text.toString(),
                    passwordEdit.text.toString())
        }
    }

    override fun onRegisterSuccess() {
        Timber.d("onRegisterSuccess")
        getSignUpButton()?.setProgressSuccess()
        // Reported only after the button has morphed into its success state.
        mAfterMorphingExecutor.runPending(Runnable { onLoginCompletedListener.onLoginCompleted() })
    }

    override fun onRegisterError(errorCodeResourceId: Int?, errorMessage: String?) {
        Timber.e("onRegisterError")
        // On error, both the button's error state and the toast wait for the executor. On success,
        // the button changes at once and only the completion callback waits.
        mAfterMorphingExecutor.runPending(Runnable {
            getSignUpButton()?.setProgressError()
            ErrorHelper.showToast(context, errorCodeResourceId, errorMessage)
        })
    }

    companion object {
        /**
         * simpleName of BaseSignUpFragment itself, not of the concrete subclass, so every subclass
         * shares this tag.
         */
        @JvmStatic
        val TAG: String = BaseSignUpFragment::class.java.simpleName!!
    }
}
