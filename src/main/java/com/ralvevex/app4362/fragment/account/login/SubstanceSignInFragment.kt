/*
 * Shows the sign-in screen in the gradient style. After the base setup, it paints the root frame
 * and the login button with the menu controller's brand gradient. It sends login clicks to
 * onMainButtonClicked and back-arrow clicks to the sign-up route. drawBackground gives views from
 * the base class the same gradient on the social-login drawable. getLoginButton returns null,
 * because this layout uses a plain Button.
 */
package com.ralvevex.app4362.fragment.account.login

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.extension.android.requireView
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.view.cpb.CircularProgressButton
import com.ralvevex.app4362.view.substance.SubstanceGradientFrame
import kotlin.jvm.JvmStatic

class SubstanceSignInFragment : BaseSignInFragment() {

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // The `!!` throws if the layout has no gradientRootView.
        requireView().findViewById<SubstanceGradientFrame>(R.id.gradientRootView)!!.setGradient(menuController.brandGradient)
        // The back arrow calls goSignUp. No key listener is set here, unlike the forgot-password
        // screen.
        requireView().findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { loginNavigationController.goSignUp() }
        // Gradient runs from top-left to bottom-right, matching drawBackground below.
        requireView().findViewById<Button>(R.id.loginBtn)!!.run {
            background = substanceButtonBg(this@SubstanceSignInFragment.resources, menuController.brandGradient, GradientDrawable.Orientation.TL_BR)
        }
        // Clicks are wired by hand here, since getLoginButton gives the base no button to work
        // with.
        requireView().findViewById<Button>(R.id.loginBtn)!!.setOnClickListener { onMainButtonClicked() }
    }

    override fun drawBackground(view: View) {
        // The same gradient is laid onto the background_social_login drawable resource, and the
        // result replaces the view's background.
        view.background = substanceButtonBg(resources, menuController.brandGradient, GradientDrawable.Orientation.TL_BR, R.drawable.background_social_login)
    }

    override fun initSuffixStyle() {
        // The suffix takes the brand color, not an underline as in the single-color variant.
        suffixColor = brandColor
    }

    /**
     * Returns null, so the base class must work with no progress button on this screen.
     */
    override fun getLoginButton(): CircularProgressButton?
        = null

    override fun layoutRes(): Int = R.layout.fragment_login_substance

    companion object {
        @JvmStatic
        fun newInstance(onLoginCompletedListener: OnLoginCompletedListener): SubstanceSignInFragment {
            // The listener is set on the instance after it is built and is not kept in fragment
            // arguments.
            return SubstanceSignInFragment().apply { this.onLoginCompletedListener = onLoginCompletedListener }
        }
    }
}
