/*
 * Shows the substance-styled change-password form and submits it through ChangePasswordPresenter
 * once the validator chain passes. The host activity must implement MenuController. It is fetched
 * in onAttach and then used for the toolbar, the button gradient, the request manager given to the
 * presenter, and navigation. On success a toast is shown and the screen goes back; on failure
 * ErrorHelper shows the error. The presenter and the validator are built in onViewCreated, so they
 * exist only after the view has been created.
 */
package com.ralvevex.app4362.fragment.changepassword

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.listener.OnBackPressListener
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import com.ralvevex.app4362.util.validation.BaseValidator
import com.ralvevex.app4362.util.validation.ConfirmPasswordValidator
import com.ralvevex.app4362.util.validation.PasswordValidator
import com.ralvevex.app4362.util.validation.ValidationHelper
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout
import com.google.android.gms.R as GmsR
import timber.log.Timber

class SubstanceChangePasswordFragment : BaseFragment(), ChangePasswordContract.View, OnBackPressListener {

    companion object {
        @JvmStatic
        val TAG = "SubstanceChangePasswordFragment"

        @JvmStatic
        fun newInstance(): SubstanceChangePasswordFragment {
            return SubstanceChangePasswordFragment()
        }
    }

    private lateinit var changePasswordValidator: BaseValidator
    private lateinit var menuController: MenuController
    /**
     * Because this is lateinit, calling getPresenter before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ChangePasswordContract.Presenter

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val toolbar: Toolbar by view(GmsR.id.toolbar)
    private val currentPasswordView: EditText by view(R.id.current_password)
    private val newPasswordView: EditText by view(R.id.new_password)
    private val newPasswordConfirmView: EditText by view(R.id.confirm_new_password)
    private val updateButton: Button by view(R.id.update_account)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // Runs before onViewCreated, which relies on menuController already being set.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        Timber.d("onCreateView")
        return inflater.inflate(R.layout.fragment_change_password_substance, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)

        presenter = ChangePasswordPresenter(this, menuController)

        updateButton.background = substanceButtonBg(resources, menuController.brandGradient)

        // Chains four checks: a PasswordValidator for each of the three fields, then a
        // ConfirmPasswordValidator given the new password field and its confirmation.
        changePasswordValidator = ValidationHelper()
                .add(PasswordValidator(null, currentPasswordView))
                .add(PasswordValidator(null, newPasswordView))
                .add(PasswordValidator(null, newPasswordConfirmView))
                .add(ConfirmPasswordValidator(null, newPasswordView, newPasswordConfirmView))

        initPasswordsFields()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again each time the screen comes back to the
        // foreground.
        substanceToolbar.setTitle(getString(R.string.CHANGE_PASSWORD))
    }

    private fun initPasswordsFields() {
        // context!! throws if the fragment is detached; this is reached only from onViewCreated,
        // while it is attached. The font file is loaded from assets again on each view creation.
        val typeface = Typeface.createFromAsset(context!!.assets, "fonts/substance/Avenir-Roman.ttf")
        currentPasswordView.typeface = typeface
        newPasswordView.typeface = typeface
        newPasswordConfirmView.typeface = typeface
    }

    private fun initListeners() {
        updateButton.setOnClickListener {
            Timber.d("onUpdateButtonClicked")
            // The request is sent only when the validator chain reports valid; otherwise the click
            // does nothing more here.
            if (changePasswordValidator.isValid()) {
                requestChangePassword()
            }
        }
    }

    private fun requestChangePassword() {
        Timber.d("requestChangePassword")
        val currentPassword = currentPasswordView.text.toString()
        // Only the current and new passwords are sent; the confirmation field serves just the
        // validation step.
        val newPassword = newPasswordView.text.toString()
        presenter.requestChangePassword(currentPassword, newPassword)
    }

    override fun getPresenter(): BasePresenter = presenter

    override fun onPasswordChanged() {
        Timber.d("onPasswordChanged")
        ShowToastHelper.show(context, R.string.YOUR_PASSWORD_WAS_CHANGED, ToastType.SUCCESS)
        menuController.navigationController.goBack()
    }

    override fun onRequestError(errorId: Int?, errorMsg: String?) {
        Timber.e("onRequestError")
        // Both nullable values are passed on exactly as the presenter received them, and the form
        // stays open so the user can try again.
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun isDrawerEnabled(): Boolean {
        // Returns false, so the drawer option stays disabled while this screen is shown.
        return false
    }
}
