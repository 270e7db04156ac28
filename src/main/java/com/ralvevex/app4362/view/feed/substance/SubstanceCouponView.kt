/*
 * Replaces the coupon item's copy button background with a drawable built from the brand gradient.
 * The work happens after the base bind, and this variant also names its own layout.
 */
package com.ralvevex.app4362.view.feed.substance

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.view.feed.BaseFeedCouponView

class SubstanceCouponView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : BaseFeedCouponView(context, attrs, defStyleAttr) {

    override fun bindModel(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bindModel(model, collapseStatus, position)
        // The background is reassigned on every bind after the base call. A reused view therefore
        // always ends up with the gradient background.
        copyButton.background = substanceButtonBg(getResources(), mMenuController.brandGradient)
    }

    override fun layoutId(): Int = R.layout.feed_substance_coupon_view
}
