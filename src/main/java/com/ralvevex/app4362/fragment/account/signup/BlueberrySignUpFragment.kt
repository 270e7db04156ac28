/*
 * Blueberry variant of the sign-up screen on top of BaseSignUpFragment. It supplies the layout,
 * the progress button it exposes through getSignUpButton, a brand-colour fill for the root view
 * and an underline style for the sign-in suffix. Instances come from newInstance, which sets the
 * login listener on the fragment before returning it.
 */
package com.ralvevex.app4362.fragment.account.signup

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.util.extension.android.requireView
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.cpb.CircularProgressButton
import kotlin.jvm.JvmStatic

class BlueberrySignUpFragment : BaseSignUpFragment() {

    /**
     * Resolved by id from this fragment's own layout, so the id must exist in
     * fragment_signup_blueberry.
     */
    internal val signUpButton: CircularProgressButton by view(R.id.sign_up_button)
    override fun getSignUpButton() = signUpButton

    private val rootView: View by view(R.id.root_view)

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // The whole root is filled with the brand colour, as on the sign-in screen.
        rootView.setBackgroundColor(menuController.brandColor)
    }

    override fun initSuffixStyle() {
        // ORs in the underline flag, so any paint flags the suffix view already has are kept. The
        // !! throws if the layout lacks that view.
        suffixPaintFlag = requireView().findViewById<TextView>(R.id.goToSignInBtnSuffix)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun layoutRes(): Int = R.layout.fragment_signup_blueberry

    companion object {
        @JvmStatic
        fun newInstance(onLoginCompletedListener: OnLoginCompletedListener): BlueberrySignUpFragment {
            // The listener is assigned as a field on the new instance rather than passed through
            // arguments.
            return BlueberrySignUpFragment().apply { this.onLoginCompletedListener = onLoginCompletedListener }
        }
    }
}
