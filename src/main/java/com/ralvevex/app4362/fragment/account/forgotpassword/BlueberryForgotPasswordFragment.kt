/*
 * A concrete forgot-password screen that uses its own layout and a button it always binds. It
 * fills the root with the brand colour and underlines the sign-in suffix. It also sets up two
 * different back paths: the hardware back key returns to sign in, and the on-screen back button
 * opens sign up.
 */
package com.ralvevex.app4362.fragment.account.forgotpassword

import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.cpb.CircularProgressButton

class BlueberryForgotPasswordFragment : BaseForgotPasswordFragment() {

    /**
     * Narrows the base type to non-null, so the base class's ?. calls always reach this button.
     */
    override val forgotPasswordButton: CircularProgressButton by view(R.id.forgotPasswordButton)

    override fun layoutRes(): Int {
        return R.layout.fragment_blueberry_forgot_password
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses mMenuController, which the base class set in onAttach and which is available once
        // super.onViewCreated has run.
        rootView.setBackgroundColor(mMenuController.brandColor)

        // The view must be focusable in touch mode and hold focus, or its OnKeyListener never
        // receives the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(view: View, i: Int, event: KeyEvent): Boolean {
                if (i == KeyEvent.KEYCODE_BACK) {
                    mLoginNavigationController.goLogin()
                    // Returning true consumes the back key, so the activity's own back handling
                    // does not also run.
                    return true
                }
                return false
            }
        })

        this.view!!.findViewById<ImageView>(R.id.backBtn)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // The on-screen back button goes to sign up, unlike the hardware back key, which
                // goes to sign in.
                mLoginNavigationController.goSignUp()
            }
        })
    }

    override fun initBackToSignInSuffix() {
        // OR keeps the TextView's existing paint flags and adds underline. The base class applies
        // the result right after this call returns.
        suffixPaintFlag = view!!.findViewById<TextView>(R.id.goToSignInBtnSuffix)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    companion object {
        fun newInstance(): BlueberryForgotPasswordFragment =
            BlueberryForgotPasswordFragment()
    }
}
