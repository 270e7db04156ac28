/*
 * Gives the chat placeholder a variant styled from a single colour, using its own blueberry
 * layout.
 */
package com.ralvevex.app4362.view.chatplaceholder

import android.content.Context
import android.util.AttributeSet

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.settings.BrandGradient
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.stylefactory.filledRoundedButtonBg

class BlueberryChatPlaceholderView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
            : BaseChatPlaceholderView(context, attributeSet, defStyleAttr) {

    override fun getLayoutRes(): Int {
        return R.layout.layout_blueberry_chat_placeholder
    }

    /**
     * Each call builds a new rounded background, so repeated calls replace the previous one rather
     * than stacking. The icon drawable is tinted with the same colour.
     */
    override fun setButtonColor(color: Int) {
        button.background = filledRoundedButtonBg(resources, color)
        ColorFilterHelper.colorifyDrawable(icon.drawable, color);
    }

    override fun setButtonColor(gradient: BrandGradient) {

    }
}
