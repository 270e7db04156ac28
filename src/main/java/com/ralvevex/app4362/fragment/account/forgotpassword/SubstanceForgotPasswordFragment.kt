/*
 * Shows the forgot-password screen with the brand gradient style. It runs the base fragment's
 * setup first, then takes the hardware back key and sends it to the login screen. It tints the
 * root frame and the submit button with the menu controller's brand gradient. It hides the back
 * arrow and reports no circular progress button.
 */
package com.ralvevex.app4362.fragment.account.forgotpassword

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.extension.android.requireView
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.view.cpb.CircularProgressButton
import com.ralvevex.app4362.view.substance.SubstanceGradientFrame

class SubstanceForgotPasswordFragment : BaseForgotPasswordFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view must be focusable in touch mode and hold focus, or the key listener below never
        // receives the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back event, so it is not passed on after navigating
                // to login.
                mLoginNavigationController.goLogin()
                return@setOnKeyListener true
            }
            // Any other key is left unhandled and passes on as normal.
            return@setOnKeyListener false
        }

        // The `!!` throws if the layout lacks this frame.
        requireView().findViewById<SubstanceGradientFrame>(R.id.forgotPasswordRoot)!!.setGradient(mMenuController.brandGradient)
        requireView().findViewById<ImageView>(R.id.ivBack)!!.visibility = View.INVISIBLE
        // The safe call skips styling and the click handler when the layout has no such button.
        requireView().findViewById<Button>(R.id.forgotPasswordBtn)?.run {
            background = substanceButtonBg(this@SubstanceForgotPasswordFragment.resources, mMenuController.brandGradient, GradientDrawable.Orientation.TL_BR)
            setOnClickListener { onForgotPasswordClicked() }
        }
    }

    override fun initBackToSignInSuffix() {
        suffixColor = brandColor
    }

    /**
     * This layout has no CircularProgressButton, so the base class is given null.
     */
    override val forgotPasswordButton: CircularProgressButton? = null

    override fun layoutRes(): Int = R.layout.fragment_substance_forgot_password

    companion object {

        fun newInstance(): SubstanceForgotPasswordFragment = SubstanceForgotPasswordFragment()
    }
}
