/*
 * Substance variant of the sign-up screen. After the base view setup it paints the root frame with
 * the brand gradient, wires the back arrow and gives the sign-up button a gradient background. The
 * sign-up button in this layout is a plain Button, so getSignUpButton has nothing to return. The
 * sign-in suffix is styled with the brand colour instead of an underline.
 */
package com.ralvevex.app4362.fragment.account.signup

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.util.extension.android.requireView
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.view.cpb.CircularProgressButton
import com.ralvevex.app4362.view.substance.SubstanceGradientFrame
import kotlin.jvm.JvmStatic

class SubstanceSignUpFragment : BaseSignUpFragment() {

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // The !! throws at once if the layout lacks the gradient frame, instead of failing later.
        requireView().findViewById<SubstanceGradientFrame>(R.id.gradientRootView)!!.setGradient(menuController.brandGradient)
        // The back arrow returns to the sign-in pane.
        requireView().findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { loginNavigationController.goLogin() }
        // The background is replaced outright, and the gradient runs from the top-left corner to
        // the bottom-right corner.
        requireView().findViewById<Button>(R.id.sign_up_button)!!.background =
                substanceButtonBg(resources, menuController.brandGradient, GradientDrawable.Orientation.TL_BR)
    }

    override fun initSuffixStyle() {
        // brandColor is inherited from the base class and used as the suffix text colour.
        suffixColor = brandColor
    }

    /**
     * Null, because this layout's sign-up button is a plain Button, not a CircularProgressButton.
     */
    override fun getSignUpButton(): CircularProgressButton? = null

    override fun layoutRes(): Int = R.layout.fragment_signup_substance

    companion object {
        @JvmStatic
        fun newInstance(onLoginCompletedListener: OnLoginCompletedListener): SubstanceSignUpFragment {
            // The listener is set as a field on the instance, just as in the Blueberry variant.
            return SubstanceSignUpFragment().apply { this.onLoginCompletedListener = onLoginCompletedListener }
        }
    }
}
