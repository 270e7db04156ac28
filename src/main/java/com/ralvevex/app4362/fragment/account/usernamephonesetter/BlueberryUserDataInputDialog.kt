/*
 * Shows the name and phone input dialog with the Blueberry layout. After the base setup, it gives
 * the done and update buttons a rounded background in the menu's brand color. Validation failures
 * appear as inline errors on the matching TextInputLayout. An error stays until the user edits any
 * of the three fields, and then one shared watcher turns off errors on all three layouts.
 */
package com.ralvevex.app4362.fragment.account.usernamephonesetter

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.stylefactory.filledRoundedButtonBg

class BlueberryUserDataInputDialog : BaseUserDataInputDialog() {

    companion object {

        @JvmStatic
        fun newInstance(): BlueberryUserDataInputDialog {
            return BlueberryUserDataInputDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val brandColor = menuController.brandColor
        // One drawable instance is built and assigned to both buttons.
        val roundedDrawable = filledRoundedButtonBg(resources, brandColor)
        arrayOf(doneButton, updateUserDataButton).forEach {
            it.background = roundedDrawable
        }
        // The same watcher object is attached to all three fields, so an edit in any one of them
        // triggers the same clearing.
        val actions = arrayOf(userNameEt, userPhoneEt, userSecondNameEt)
        actions.forEach {
            it.addTextChangedListener(textWatcher)
        }
    }

    // Clears the input errors as soon as any field is edited
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // All three layouts are cleared, not just the one being edited. The view is only non-null
        // after creation, and the watcher is registered in onViewCreated, so lookups here happen
        // while the view exists. The property is initialized during construction, before that
        // registration.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val layouts = arrayOf(view!!.findViewById<TextInputLayout>(R.id.userSecondNameInputLayout)!!,
                    view!!.findViewById<TextInputLayout>(R.id.userPhoneInputLayout)!!,
                    view!!.findViewById<TextInputLayout>(R.id.userNameInputLayout)!!)
            layouts.forEach {
                it.isErrorEnabled = false
            }
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_blueberry_name_phone_layout;
    }

    /**
     * Setting a message on the layout shows it under the first name field. It is hidden again by
     * the watcher on the next keystroke in any field.
     */
    override fun showFirstNameInvalidError() {
        with(view!!.findViewById<TextInputLayout>(R.id.userNameInputLayout)!!) {
            this.error = getString(R.string.WRONG_FIRST_NAME_VALIDATION)
        }
    }

    override fun showSecondNameInvalidError() {
        with(view!!.findViewById<TextInputLayout>(R.id.userSecondNameInputLayout)!!) {
            this.error = getString(R.string.WRONG_LAST_NAME_VALIDATION)
        }
    }

    override fun showPhoneInvalidError() {
        with(view!!.findViewById<TextInputLayout>(R.id.userPhoneInputLayout)!!) {
            this.error = getString(R.string.WRONG_PHONE_NUMBER_VALIDATION)
        }
    }
}
