/*
 * Gives the chat placeholder a variant with its own substance layout, whose button is styled from
 * a brand gradient.
 */
package com.ralvevex.app4362.view.chatplaceholder

import android.content.Context
import android.util.AttributeSet

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.settings.BrandGradient
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg

class SubstanceChatPlaceholderView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
            : BaseChatPlaceholderView(context, attributeSet, defStyleAttr) {

    override fun getLayoutRes(): Int {
        return R.layout.layout_substance_chat_placeholder
    }

    override fun setButtonColor(color: Int) {}  // do nothing

    /**
     * Only this overload restyles the button, so this variant needs setColor(BrandGradient).
     * setColor(Int) would still colour the spinner.
     */
    override fun setButtonColor(gradient: BrandGradient) {
        button.background = substanceButtonBg(resources, gradient)
    }
}
