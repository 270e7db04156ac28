/*
 * Drives an abstract email/password sign-in screen. The host activity is taken as the
 * MenuController in onAttach and the parent fragment as the LoginNavigationController in onCreate,
 * and onViewCreated builds the presenter, validators, social icons and click listeners from them.
 * A valid sign-in tap puts the login button into progress and passes the typed credentials to the
 * presenter. The presenter then reports back through onLoginSuccess or onLoginError, which finish
 * the flow through a shared PendingUIExecutor. Subclasses supply the layout, the login button, the
 * social icon background and the sign-up suffix style.
 */
package com.ralvevex.app4362.fragment.account.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.design.widget.TextInputLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.account.BaseLoginFragment
import com.ralvevex.app4362.fragment.account.LoginNavigationController
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.util.ConfigurationHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.MeasureUtils
import com.ralvevex.app4362.util.PendingUIExecutor
import com.ralvevex.app4362.util.PrivacyPolicyHelper
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.TextMandatoryUtils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.validation.BaseValidator
import com.ralvevex.app4362.util.validation.EmailValidator
import com.ralvevex.app4362.util.validation.PasswordValidator
import com.ralvevex.app4362.util.validation.ValidationHelper
import com.ralvevex.app4362.view.cpb.CircularProgressButton

import timber.log.Timber

abstract class BaseSignInFragment : BaseLoginFragment(), LoginContract.View {
    @LayoutRes
    internal abstract fun layoutRes(): Int

    /**
     * Assigned in onAttach, so it is ready before onViewCreated builds the presenter and reads the
     * brand color from it.
     */
    protected lateinit var menuController: MenuController

    protected lateinit var loginNavigationController: LoginNavigationController

    protected lateinit var onLoginCompletedListener: OnLoginCompletedListener

    /**
     * Created anew in each onViewCreated, so getPresenter throws
     * UninitializedPropertyAccessException if called before the first view is built.
     */
    private lateinit var presenter: LoginContract.Presenter

    private lateinit var validationHelper: BaseValidator

    /**
     * Holds only the latest dialog from onSocialLoginClicked, so onPause can dismiss it; each
     * social tap replaces the reference.
     */
    private var privacyDialog: AlertDialog? = null

    private val emailLayout by view<TextInputLayout>(R.id.email_layout)
    private val emailEdit by view<EditText>(R.id.email_edit)

    private val passwordLayout by view<TextInputLayout>(R.id.password_layout)
    private val passwordEdit by view<EditText>(R.id.password_edit)

    private val loginFacebookIv by view<ImageView>(R.id.facebook_login_iv)
    private val loginInstagramIv by view<ImageView>(R.id.instagram_login_iv)
    private val loginGooglePlusIv by view<ImageView>(R.id.google_plus_login_iv)

    private val loginWeChatIv by view<ImageView>(R.id.we_chat_login_iv)
    private val loginQQIv by view<ImageView>(R.id.qq_login_iv)
    private val loginWeiboIv by view<ImageView>(R.id.weibo_login_iv)

    private val chinaLoginSocials by view<LinearLayout>(R.id.china_login_socials)
    private val globalLoginSocials by view<LinearLayout>(R.id.global_login_socials)

    /**
     * Filled by initSocialsLoginBtn and read by initClickListeners, so that method must run first
     * or the lateinit access throws.
     */
    private lateinit var loginGlobalSocials : List<View>
    private var loginChinaSocials : List<View>? = null

    private val forgotPasswordTv by view<TextView>(R.id.forgot_password_tv)

    private val goToSignUpBtn by view<LinearLayout>(R.id.goToSignUpBtn)

    val rootView by view<LinearLayout>(R.id.sign_in_root_layout)

    abstract fun getLoginButton(): CircularProgressButton?

    private val mAfterMorphingExecutor = PendingUIExecutor(1100)

    abstract fun drawBackground(view: View)

    abstract fun initSuffixStyle()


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
        // Throws if there is no parent fragment or it does not implement
        // LoginNavigationController.
        loginNavigationController = parentFragment as LoginNavigationController
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        // The order below matters: the validators need the bound input views, the button styling
        // needs brandColor, and the social list must exist before click listeners are attached to
        // it.
        presenter = LoginPresenter(this, menuController)
        validationHelper = ValidationHelper().add(EmailValidator(emailLayout, emailEdit))
                .add(PasswordValidator(passwordLayout, passwordEdit))
        brandColor = menuController.getBrandColor()
        initSignInLoginButtons()
        getLoginButton()?.let {
            it.setIndeterminateProgressMode(true)
            it.setFilledStyle(Color.WHITE)
            it.setTextColor(brandColor)
        }
        initSocialsLoginBtn()
        // Validation covers only email and password; any social icon tap skips it and goes
        // straight to the terms dialog.
        TextMandatoryUtils.showInputsLayoutAsMandatory(emailLayout, passwordLayout)
        initConfigurationData()
        initClickListeners()
    }

    private fun initSocialsLoginBtn() {
        loginGlobalSocials = listOf(loginFacebookIv, loginGooglePlusIv, loginInstagramIv)
        for(view in loginGlobalSocials) {
            drawBackground(view)
        }
    }

    private fun initConfigurationData() {
        // Each performer is handed to ConfigurationHelper with false, and the helper decides
        // whether it runs: one fills in the inputs, the other swaps which social row is shown.
        ConfigurationHelper.checkConfiguration(false, onUseMockedDataPerformer)
        ConfigurationHelper.checkConfiguration(false, isChineseAppDataPerformer)
    }

    private fun initClickListeners() {
        getLoginButton()?.setOnClickListener { onMainButtonClicked() }
        goToSignUpBtn.setOnClickListener { onAdditionalButtonClicked() }
        forgotPasswordTv.setOnClickListener { onForgetPasswordClicked() }
        for (view in loginGlobalSocials) {
            view.setOnClickListener { v -> onSocialLoginClicked(v) }
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Hides the keyboard and closes any open terms dialog so neither stays on screen while the
        // fragment is paused.
        SoftKeyboardUtils.hideKeyboard(activity)
        val dialog = privacyDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    private fun initSignInLoginButtons() {
        getLoginButton()?.setIdleText(resources.getString(R.string.SIGN_IN))
        view!!.findViewById<TextView>(R.id.goToSignUpBtnPrefix)!!.text = view!!.findViewById<TextView>(R.id.goToSignUpBtnPrefix)!!.context.getString(R.string.DONT_HAVE_ACCOUNT_PREFIX)
        view!!.findViewById<TextView>(R.id.goToSignUpBtnSuffix)!!.text = view!!.findViewById<TextView>(R.id.goToSignUpBtnSuffix)!!.context.getString(R.string.DONT_HAVE_ACCOUNT_SUFFIX)
        // Called before the suffix view reads suffixPaintFlag and suffixColor, so the subclass can
        // set those values first.
        initSuffixStyle()
        view!!.findViewById<TextView>(R.id.goToSignUpBtnSuffix)!!.paintFlags = suffixPaintFlag
        view!!.findViewById<TextView>(R.id.goToSignUpBtnSuffix)!!.setTextColor(suffixColor)
    }

    private val onUseMockedDataPerformer : ConfigurationHelper.OnCheckConfigurationPerformer =
            object : ConfigurationHelper.OnCheckConfigurationPerformer {
                override fun perform() {
                    // Fills both inputs with fixed sample credentials so the validators pass
                    // without typing.
                    emailEdit.setText("demo.user@mail.example")
                    passwordEdit.setText("YOUR_PASSWORD")

                }
            }

    private val isChineseAppDataPerformer : ConfigurationHelper.OnCheckConfigurationPerformer =
            object : ConfigurationHelper.OnCheckConfigurationPerformer {
                override fun perform() {
                    // Shows the China social row and hides the global one; click listeners are
                    // attached only to the global icons.
                    chinaLoginSocials.visibility = View.VISIBLE
                    globalLoginSocials.visibility = View.GONE
                }
            }

    private fun login() {
        Timber.d("login")
        SoftKeyboardUtils.hideKeyboard(activity)
        val email = emailEdit.getText().toString()
        val password = passwordEdit.getText().toString()
        // The button enters indeterminate progress before the request, and it stays there until
        // onLoginSuccess or onLoginError changes it.
        getLoginButton()?.setProgressStart()
        presenter.requestLogin(email, password)
    }

    private fun onForgetPasswordClicked() {
        Timber.d("onForgetPasswordClicked")
        loginNavigationController.goForgetPassword()
    }

    protected fun onMainButtonClicked() {
        Timber.d("onMainButtonClicked")
        // Login is requested only when every added validator (email, then password) passes;
        // otherwise nothing is sent.
        if (validationHelper.isValid) {
            login()
        }
    }

    private fun onAdditionalButtonClicked(){
        Timber.d("onAdditionalButtonClicked")
        loginNavigationController.goSignUp()
    }

    fun onSocialLoginClicked(view: View) {
        if(activity == null) {
            throw NullPointerException()
        }
        // Builds a terms dialog whose only action, Agree, forwards the tapped icon's view id to
        // goSocialLogin, so the navigation controller tells which social login was chosen.
        val showAlertDialog = AlertDialog.Builder(activity!!)
        val textView = TextView(context)
        // 20 dp of padding is converted to pixels for the current screen density and applied on
        // all four sides.
        val padding = MeasureUtils.dp2px(resources, 20f)
        textView.setPadding(padding, padding, padding, padding)
        showAlertDialog.setView(textView)
        showAlertDialog.setPositiveButton("Agree") { dialog, which -> loginNavigationController.goSocialLogin(view.id) }
        privacyDialog = showAlertDialog.create()

        val termsOfUse = menuController.appConfigStorage().termsOfUse()
        // The terms text from the app config storage is made into spannable text on the view after
        // create() but before show(), so the dialog shows the final content.
        PrivacyPolicyHelper.setPrivacySpannable(textView, (activity as FragmentActivity).supportFragmentManager,
                ContextCompat.getColor(context!!, R.color.text_business_terms), termsOfUse.fileName, termsOfUse.text,
                menuController.getNavigationController())
        privacyDialog!!.show()
    }

    override fun onLoginSuccess() {
        Timber.d("onLoginSuccess")
        // Success switches the button at once, and only the completion callback goes through the
        // executor.
        getLoginButton()?.setProgressSuccess()
        mAfterMorphingExecutor.runPending(Runnable { onLoginCompletedListener.onLoginCompleted() })
    }

    override fun onLoginError(@StringRes errorId: Int?, errorMsg: String) {
        Timber.e("onLoginError")
        // Unlike success, the button's error state and the toast are both deferred through the
        // executor.
        mAfterMorphingExecutor.runPending(Runnable {
            getLoginButton()?.setProgressError()
            ErrorHelper.showToast(context, errorId, errorMsg)
        })
    }

    companion object {
        @JvmStatic
        val TAG: String = BaseSignInFragment::class.java.simpleName!!
    }
}
