/*
 * Shows the name and phone dialog with the Substance layout. It gives both buttons a background
 * built from the menu's brand gradient and reports each validation failure as a toast instead of
 * an inline field error.
 */
package com.ralvevex.app4362.fragment.account.usernamephonesetter

import android.os.Bundle
import android.support.annotation.StringRes
import android.view.View
import android.widget.Button
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg

class SubstanceUserDataInputDialog : BaseUserDataInputDialog() {

    companion object {

        @JvmStatic
        fun newInstance(): SubstanceUserDataInputDialog {
            return SubstanceUserDataInputDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons are found by id on this.view, which is the same view passed in, after the
        // base setup has run.
        arrayOf(this.view!!.findViewById<Button>(R.id.update_user_data_button)!!,
                this.view!!.findViewById<Button>(R.id.doneBtn)!!).forEach {
            // A separate background is built for each button from the same gradient.
            it.background = substanceButtonBg(resources, menuController.brandGradient)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_substance_name_phone_layout;
    }

    override fun showFirstNameInvalidError() {
        showError(R.string.WRONG_FIRST_NAME_VALIDATION)
    }

    override fun showSecondNameInvalidError() {
        showError(R.string.WRONG_LAST_NAME_VALIDATION)
    }

    override fun showPhoneInvalidError() {
        showError(R.string.WRONG_PHONE_NUMBER_VALIDATION)
    }

    /**
     * All three error hooks route here. No field is marked, so nothing needs clearing when the
     * user edits.
     */
    private fun showError(@StringRes errorMsg: Int) {
        ErrorHelper.showToast(activity, null, getString(errorMsg))
    }


}
