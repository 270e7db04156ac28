/*
 * The menu controller is taken from the host activity in onAttach, and the presenter is built from
 * it in onViewCreated, so attach must come first. The form is pre-filled from the stored account
 * and checked locally. Only valid input reaches presenter.attemptSetInfo. The presenter answers
 * through onChangeContactInfoSuccess or showErrorToast, which either flip to the thanks page and
 * run makeRequest, or re-enable the button for another try.
 */
package com.ralvevex.app4362.fragment.account.usernamephonesetter

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ViewFlipper
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.dialogfragment.BaseDialogFragment
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.validation.ValidationUtils
import com.ralvevex.app4362.view.EditTextUtils
import timber.log.Timber

/**
 * Asks for the first name, last name and phone that posting needs. The form is the first page of
 * the flipper; once the account is saved the waiting request is made, the second page thanks the
 * user and Done closes it. Subclasses supply the layout and how a wrong field is shown.
 */
abstract class BaseUserDataInputDialog : BaseDialogFragment(), UserNamePhoneContract.View {

    /**
     * Set in onAttach. Being lateinit, any read before attach throws.
     */
    protected lateinit var menuController: MenuController
    /**
     * Defaults to a no-op. The caller must set it before a save succeeds, or nothing is sent after
     * the thanks page appears.
     */
    var makeRequest: () -> Unit = {}

    /**
     * Created in onViewCreated, so calls before the view exists would throw.
     */
    private lateinit var presenter: UserNamePhoneContract.Presenter
    override fun getPresenter(): BasePresenter = presenter

    /**
     * Child 0 holds the form and child THANKS_CHILD holds the thanks page.
     */
    private val viewFlipper: ViewFlipper by view(R.id.view_flipper)
    protected val userNameEt: EditText by view(R.id.userNameEt)
    protected val userSecondNameEt: EditText by view(R.id.userSecondNameEt)
    protected val userPhoneEt: EditText by view(R.id.userPhoneEt)
    protected val updateUserDataButton: Button by view(R.id.update_user_data_button)
    protected val doneButton: Button by view(R.id.doneBtn)

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun showFirstNameInvalidError()

    abstract fun showSecondNameInvalidError()

    abstract fun showPhoneInvalidError()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host activity is expected to be a MenuController.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than in onAttach because it needs menuController, which is already set
        // by now.
        presenter = UserNamePhonePresenter(this, menuController)
        // Whatever the account already holds is offered, so only the missing parts need typing.
        val account = menuController.accountManager.restoreAccount()
        userNameEt.setText(account.firstName())
        userSecondNameEt.setText(account.lastName())
        userPhoneEt.setText(account.phoneNumber())
        updateUserDataButton.setOnClickListener { onUpdateUserDataClicked() }
        doneButton.setOnClickListener { dismiss() }
    }

    /**
     * Every field is checked, so each wrong one reports its error at once.
     */
    private fun onUpdateUserDataClicked() {
        // Trimmed values are both checked and sent, so surrounding spaces never reach the
        // presenter.
        val name = EditTextUtils.trimEditText(userNameEt)
        val surname = EditTextUtils.trimEditText(userSecondNameEt)
        val phone = EditTextUtils.trimEditText(userPhoneEt)
        var isValid = true
        if (Utils.isEmpty(name)) {
            showFirstNameInvalidError()
            isValid = false
        }
        if (Utils.isEmpty(surname)) {
            showSecondNameInvalidError()
            isValid = false
        }
        // Example: with an empty surname and a bad phone, both errors show in one tap and nothing
        // is sent.
        if (!ValidationUtils.isValidCellPhone(phone)) {
            showPhoneInvalidError()
            isValid = false
        }
        if (isValid) {
            SoftKeyboardUtils.hideKeyboard(activity)
            // Disabled until the presenter answers, so repeat taps can't send a second request.
            // showErrorToast turns it back on.
            updateUserDataButton.isEnabled = false
            presenter.attemptSetInfo(name, surname, phone)
        }
    }

    override fun onChangeContactInfoSuccess() {
        Timber.d("onChangeContactInfoSuccess")
        viewFlipper.displayedChild = THANKS_CHILD
        // Runs after the flip, so the thanks page shows while the waiting request starts.
        makeRequest()
    }

    override fun showErrorToast(errorCode: Int?, errorMessage: String?) {
        // Re-enabled so the user can correct the data and submit again.
        updateUserDataButton.isEnabled = true
        ErrorHelper.showToast(activity, errorCode, errorMessage)
    }

    companion object {
        @JvmStatic
        val TAG: String = BaseUserDataInputDialog::class.java.simpleName

        /**
         * Index of the thanks page inside view_flipper.
         */
        private const val THANKS_CHILD = 1
    }
}
