/*
 * Shows a sign-in screen styled with a single brand color. It runs the base setup, paints the root
 * with the brand color and tints the background shape of whatever view the base class passes in.
 * It underlines the sign-up suffix and exposes its progress button to the base through
 * getLoginButton.
 */
package com.ralvevex.app4362.fragment.account.login

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.extension.android.requireView
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.cpb.CircularProgressButton
import kotlin.jvm.JvmStatic

class BlueberrySignInFragment : BaseSignInFragment() {

    /**
     * Bound through the view delegate to the login_btn view.
     */
    internal val loginButton: CircularProgressButton by view(R.id.login_btn)
    override fun getLoginButton() = loginButton

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        rootView.setBackgroundColor(menuController.brandColor)
    }

    override fun drawBackground(view: View) {
        ColorFilterHelper.colorifyBackgroundShape(view, menuController.brandColor)
    }

    override fun initSuffixStyle() {
        // OR-ing keeps the TextView's existing flags and adds the underline bit, so other paint
        // flags already set stay on.
        suffixPaintFlag = requireView().findViewById<TextView>(R.id.goToSignUpBtnSuffix)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun layoutRes(): Int = R.layout.fragment_login_blueberry

    companion object {
        @JvmStatic
        fun newInstance(onLoginCompletedListener: OnLoginCompletedListener): BlueberrySignInFragment {
            // The listener is set on the new instance directly, not passed through fragment
            // arguments.
            return BlueberrySignInFragment().apply { this.onLoginCompletedListener = onLoginCompletedListener }
        }
    }
}
